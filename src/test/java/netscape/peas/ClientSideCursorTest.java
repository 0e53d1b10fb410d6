/*
 * Checks ClientSideCursor against a CursorServer on a free local port. A query fetches rows from
 * the served page, and edited, new and deleted rows are sent back to the server. Selects with
 * clauses or line breaks still allow updates. Changes a stopped server does not take stay marked,
 * and a rejected query is reported when the page is processed.
 */
package netscape.peas;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import cscursor.CursorServer;

public class ClientSideCursorTest {
	HttpServer server;
	ClientSideCursor cursor = new ClientSideCursor();

	@Before
	public void startTheServer() throws Exception {
		// Port 0 lets the system pick a free port, and the cursor's URL uses the port that was
		// actually bound.
		server = CursorServer.start(0);
		cursor.setURL("http://127.0.0.1:" + server.getAddress().getPort());
		cursor.setQuery("select * from products");
	}

	@After
	public void stopTheServer() {
		server.stop(0);
	}

	/** every row the server has now */
	String serverRows() {
		// A fresh cursor rereads the server, so the check does not rely on what the tested cursor
		// holds.
		ClientSideCursor check = new ClientSideCursor();
		check.setURL(cursor.getURL());
		check.setQuery("select * from products");
		check.executeQuery();
		StringBuffer rows = new StringBuffer();
		for (int i = 0; i < check.getNumRowsFetched(); i++)
			rows.append(Arrays.asList(check.getNonCurrentRowValues(i)));
		return rows.toString();
	}

	@Test
	public void aQueryGivesTheServersRows() {
		cursor.executeQuery();
		assertArrayEquals(new String[] { "NAME", "DESCRIPTION", "PRICE" }, cursor.getColumnNames());
		assertEquals(4, cursor.getNumRowsFetched());
		assertEquals(0, cursor.getCurrentRowNumber());
		assertEquals("Teapot", cursor.getValueByName("NAME"));
		// Fetched values are unescaped, while the raw page keeps its escapes such as "&amp;".
		assertEquals("Steel <1.5 l>", cursor.getNonCurrentRowValues(2)[1]);
		assertTrue(cursor.getRawText().contains("<TD>Blue &amp; tall</TD>"));
		assertEquals("Mug", cursor.getNonCurrentRowValues(1)[0]);
	}

	@Test
	public void changedNewAndDeletedRowsReachTheServer() {
		cursor.executeQuery();
		cursor.setValueByName("DESCRIPTION", "It's round");
		cursor.setValueByName("PRICE", "25");
		cursor.updateCurrentRow();
		cursor.addRow();
		// The new row follows the four fetched rows, so it is at index 4.
		cursor.setCurrentRowNumber(4);
		cursor.setValueByName("NAME", "Cup");
		cursor.setValueByName("DESCRIPTION", "Small");
		cursor.setValueByName("PRICE", "3");
		cursor.updateCurrentRow();
		cursor.setCurrentRowNumber(1);
		// Row 1 is Mug, which disappears from the server's rows.
		cursor.deleteRow();
		assertEquals("[Teapot, It's round, 25][Kettle, Steel <1.5 l>, 31][Tray, Oak, 19][Cup, Small, 3]", serverRows());
	}

	@Test
	public void aQueryWithClausesOrLineBreaksKeepsItsTableForUpdates() {
		cursor.setQuery("select *\nfrom products\nwhere price > 20 order by name");
		cursor.executeQuery();
		// Only Kettle (31) and Teapot (24) cost more than 20, and ordering by name puts Kettle
		// first.
		assertEquals("Kettle", cursor.getValueByName("NAME"));
		cursor.setValueByName("PRICE", "30");
		cursor.updateCurrentRow();
		assertEquals("[Teapot, Round, white, six cups, 24][Mug, Blue & tall, 8][Kettle, Steel <1.5 l>, 30][Tray, Oak, 19]",
				serverRows());
		cursor.setQuery("table products");
		cursor.executeQuery();
		cursor.setValueByName("PRICE", "1");
		cursor.updateCurrentRow();
		// After this form of query the update is expected to stay marked as changed.
		assertTrue(cursor.isCurrentRowChanged());
	}

	@Test
	public void whatAStoppedServerDoesNotTakeStaysAndAQueryLeavesNoOldPage() {
		cursor.executeQuery();
		server.stop(0);
		cursor.setValueByName("PRICE", "25");
		cursor.updateCurrentRow();
		// The stopped server did not take the change, so the row stays marked.
		assertTrue(cursor.isCurrentRowChanged());
		cursor.addRow();
		cursor.setCurrentRowNumber(4);
		cursor.setValueByName("NAME", "Cup");
		cursor.updateCurrentRow();
		assertTrue(cursor.isCurrentRowChanged());
		cursor.deleteRow();
		// The delete is not applied locally either, so all 5 rows remain.
		assertEquals(5, cursor.getNumRowsFetched());
		cursor.executeQuery();
		// A query that fails leaves no text from the earlier page.
		assertNull(cursor.getRawText());
	}

	@Test
	public void aRejectedQueryIsReportedAndNotThrown() {
		cursor.setQuery("select * from nothing");
		cursor.executeQuery();
		try {
			// executeQuery does not throw, and the rejection surfaces only when processHTML raises
			// a CascadedException.
			cursor.processHTML();
			fail();
		} catch (netscape.palomar.util.CascadedException e) {
			assertEquals(3301, e.getErrorID());
		}
	}
}
