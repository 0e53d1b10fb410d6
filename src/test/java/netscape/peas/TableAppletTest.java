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
		assertEquals(33, grid.subviews().size());
		assertEquals("x1r9c2", grid.getField(29).stringValue());
		assertEquals(0, applet.getCurrentRowNumber());
		assertSame(Color.pink, TableApplicationTest.color(grid.getField(2)));
		assertSame(Color.white, TableApplicationTest.color(grid.getField(3)));
	}
}
