/*
 * Tests TableApplet: init makes a TableApplication whose GridView shows a JavaDummyCursor linked
 * to the applet by table listeners both ways. After a query the test deletes, adds and sets values
 * through the applet, and assertRows checks that applet, cursor and grid agree on the rows, the
 * current row and its highlight.
 */
package netscape.peas;

import static org.junit.Assert.*;

import netscape.application.Color;
import netscape.application.TextField;

import org.junit.Test;

/** needs a display (in CI, Xvfb): an applet can't be made without one */
public class TableAppletTest {
	@Test
	public void initMakesTheTableApplicationThatShowsTheCursor() throws Exception {
		TableApplet applet = new TableApplet();
		applet.init();
		assertTrue(applet.application() instanceof TableApplication);
		JavaDummyCursor cursor = new JavaDummyCursor();
		cursor.addTableChangeListener(applet);
		applet.addTableChangeListener(cursor);
		cursor.executeQuery();

		GridView grid = ((TableApplication) applet.application()).moGridView;
		assertEquals("Product", ((TextField) grid.subviews().elementAt(0)).stringValue());
		// 33 subviews are 3 header fields plus 10 rows of 3; getField skips the headers, so field
		// 29 is row 9, column 2.
		assertEquals(33, grid.subviews().size());
		assertEquals("x1r9c2", grid.getField(29).stringValue());
		assertEquals(0, applet.getCurrentRowNumber());
		assertSame(Color.pink, TableApplicationTest.color(grid.getField(2)));
		assertSame(Color.white, TableApplicationTest.color(grid.getField(3)));
		assertEquals("x1r0c0", applet.getValueByName("Product"));

		// a delete or an add through the applet reaches the cursor once; the grid marks the current row
		applet.setCurrentRowNumber(2);
		// Deleting row 0, above current row 2, moves the current row number to 1.
		applet.deleteRow(0, true);
		assertRows(applet, cursor, grid, "x1r1c0 x1r2c0 x1r3c0 x1r4c0 x1r5c0 x1r6c0 x1r7c0 x1r8c0 x1r9c0", 1);
		applet.setCurrentRowNumber(4);
		applet.deleteRow();
		assertRows(applet, cursor, grid, "x1r1c0 x1r2c0 x1r3c0 x1r4c0 x1r6c0 x1r7c0 x1r8c0 x1r9c0", 4);
		assertEquals("x1r6c0", applet.getValueByName("Product"));
		applet.addRow();
		// The new row is row 8 of 9, empty in the cursor and in the grid, whose first cell for it
		// is field 8 * 3.
		assertEquals("", cursor.getNonCurrentRowValues(8)[0]);
		assertEquals(9, applet.getNumRowsFetched());
		assertEquals(9, cursor.getNumRowsFetched());
		assertEquals("", grid.getField(8 * 3).stringValue());

		// a value set through the applet shows in its grid's cell of the current row
		applet.setCurrentRowNumber(3);
		applet.setValueByName("Price", "9.99");
		assertEquals("9.99", cursor.getValueByName("Price"));
		// Field 3 * 3 + 2 is row 3, column 2 (Price).
		assertEquals("9.99", grid.getField(3 * 3 + 2).stringValue());
	}

	/**
	 * Compares column 0 of every row in applet, cursor and grid, and checks that only the current
	 * row's first field is pink.
	 */
	static void assertRows(Table applet, Table cursor, GridView grid, String rows, int current) throws Exception {
		String[] values = rows.split(" ");
		assertEquals(values.length, applet.getNumRowsFetched());
		assertEquals(values.length, cursor.getNumRowsFetched());
		assertEquals(values.length, grid.getNumRows());
		for (int r = 0; r < values.length; r++) {
			assertEquals(values[r], applet.getNonCurrentRowValues(r)[0]);
			assertEquals(values[r], cursor.getNonCurrentRowValues(r)[0]);
			assertEquals(values[r], grid.getField(r * 3).stringValue());
			assertSame(r == current ? Color.pink : Color.white, TableApplicationTest.color(grid.getField(r * 3)));
		}
		assertEquals(current, applet.getCurrentRowNumber());
		assertEquals(current, cursor.getCurrentRowNumber());
	}
}
