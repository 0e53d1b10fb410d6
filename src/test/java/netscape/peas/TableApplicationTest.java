/*
 * Tests TableApplication wired to a JavaDummyCursor by table listeners both ways: a "startFocus"
 * command on a grid field moves the current row, a "change" command writes the field's text into
 * the cursor, and fireRowChange reaches row listeners. A second test reads the bean descriptions
 * of TableApplet and StatusBar through java.beans.Introspector.
 */
package netscape.peas;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import netscape.application.Color;
import netscape.application.TextField;

import org.junit.Test;

public class TableApplicationTest {
	/**
	 * Returns a text field's background color, read from its _backgroundColor field by reflection.
	 */
	static Object color(Object field) throws Exception {
		java.lang.reflect.Field color = TextField.class.getDeclaredField("_backgroundColor");
		color.setAccessible(true);
		return color.get(field);
	}

	@Test
	public void theGridShowsTheCursorAndEditsGoBackToIt() throws Exception {
		TableApplication app = new TableApplication();
		app.init();
		JavaDummyCursor cursor = new JavaDummyCursor();
		JavaDummyCursorTest.Recorder recorder = new JavaDummyCursorTest.Recorder();
		cursor.addTableChangeListener(app);
		app.addTableChangeListener(cursor);
		cursor.addTableChangeListener(recorder);
		cursor.executeQuery();

		GridView grid = app.moGridView;
		assertEquals(33, grid.subviews().size());
		assertEquals("Description", ((TextField) grid.subviews().elementAt(1)).stringValue());
		assertEquals("x1r9c2", grid.getField(29).stringValue());
		assertSame(Color.pink, color(grid.getField(0)));
		assertEquals(0, app.getCurrentRowNumber());

		TextField field = grid.getField(3 * 3 + 1);
		// Field 10 is row 3, column 1; focusing it makes row 3 current in both app and cursor,
		// turning row 3 pink and row 0 white.
		app.performCommand("startFocus", field);
		assertEquals(3, cursor.getCurrentRowNumber());
		assertEquals(3, app.getCurrentRowNumber());
		assertSame(Color.pink, color(grid.getField(9)));
		assertSame(Color.white, color(grid.getField(0)));

		recorder.types.clear();
		field.setStringValue("typed");
		// The "change" command copies the field's text into column 1 of the cursor's current row,
		// which sends one 1002 event.
		app.performCommand("change", field);
		assertEquals("typed", cursor.getValueByNumber(1));
		assertEquals(Arrays.asList(1002), recorder.types);
		assertEquals("typed", app.getValueByName("Description"));

		final List<Object> values = new ArrayList<Object>();
		app.addRowChangeListener(oEvent -> values.add(oEvent.getNewValue()));
		// fireRowChange passes its new value, "new", on to the row listener.
		app.fireRowChange(1002, "Price", "old", "new", app, null);
		assertEquals(Arrays.asList("new"), values);
	}

	@Test
	public void theBeansDescribeThemselves() throws Exception {
		java.beans.BeanInfo info = java.beans.Introspector.getBeanInfo(TableApplet.class);
		java.beans.EventSetDescriptor[] events = info.getEventSetDescriptors();
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (int i = 0; i < events.length; i++)
			names.add(events[i].getName());
		assertTrue(names.containsAll(Arrays.asList("propertyChange", "rowChange", "tableChange")));
		// The default event index picks tableChange among the event sets, with TableChangeListener
		// as its listener type.
		assertEquals("tableChange", events[info.getDefaultEventIndex()].getName());
		assertEquals(TableChangeListener.class, events[info.getDefaultEventIndex()].getListenerType());

		java.beans.PropertyDescriptor[] properties = java.beans.Introspector.getBeanInfo(StatusBar.class).getPropertyDescriptors();
		assertEquals("percent", properties[0].getName());
	}
}
