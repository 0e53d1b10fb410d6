/*
 * Tests GridView, a grid of text fields under a header row: grid() builds three columns and two
 * rows, and the tests check field bounds, current-row colors, row removal and the sizes its layout
 * reports. Positions and colors are read by reflection on private fields.
 */
package netscape.peas;

import static org.junit.Assert.*;

import netscape.application.Size;
import netscape.application.TextField;
import netscape.application.View;
import netscape.palomar.widget.layout.GridSpringLayout;
import netscape.util.Vector;

import org.junit.Test;

public class GridViewTest {
	/**
	 * sizeTo runs after both rows are added; the tests expect the grid already sized to them.
	 */
	static GridView grid() {
		GridView grid = new GridView((command, data) -> {
		});
		grid.setColumnInfo(3, new String[] { "Product", "Description", "Price" }, new int[] { 200, 140, 50 });
		grid.addRow(new Object[] { "a", "b", "c" });
		grid.addRow(new Object[] { "d", "e", "f" });
		grid.sizeTo();
		return grid;
	}

	/** x, y, width and height of each field, row by row */
	static String bounds(View grid) throws Exception {
		StringBuffer sb = new StringBuffer();
		Vector views = grid.subviews();
		for (int i = 0; i < views.size(); i++) {
			View v = (View) views.elementAt(i);
			// x and y come from View's _x and _y fields by reflection; the subviews run header
			// fields first, then the data rows.
			java.lang.reflect.Field x = View.class.getDeclaredField("_x"), y = View.class.getDeclaredField("_y");
			x.setAccessible(true);
			y.setAccessible(true);
			sb.append(x.get(v)).append(',').append(y.get(v)).append(' ').append(v.width()).append('x').append(v.height()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void theFieldsStandInAGrid() throws Exception {
		GridView grid = grid();
		// Width 390 is 200 + 140 + 50; height 70 is a 30-pixel header row plus two 20-pixel data
		// rows.
		assertEquals(390, grid.width());
		assertEquals(70, grid.height());
		assertEquals("0,0 200x30 200,0 140x30 340,0 50x30 0,30 200x20 200,30 140x20 340,30 50x20 "
				+ "0,50 200x20 200,50 140x20 340,50 50x20", bounds(grid));
		// Subviews 0 to 2 are the headers, but getField counts data cells only, row by row: field
		// 4 is row 1, column 1 ("e").
		assertEquals("Price", ((TextField) grid.subviews().elementAt(2)).stringValue());
		assertEquals("e", grid.getField(4).stringValue());
		assertEquals(4, grid.getIndex(grid.getField(4)));
	}

	@Test
	public void theCurrentRowIsPink() throws Exception {
		GridView grid = grid();
		java.lang.reflect.Field color = TextField.class.getDeclaredField("_backgroundColor");
		color.setAccessible(true);
		// Only the current row turns pink: moving to row 1 turns field 2 back to white and field 3
		// pink, while the headers stay yellow.
		grid.setCurrentRow(0);
		assertSame(netscape.application.Color.pink, color.get(grid.getField(2)));
		grid.setCurrentRow(1);
		assertSame(netscape.application.Color.white, color.get(grid.getField(2)));
		assertSame(netscape.application.Color.pink, color.get(grid.getField(3)));
		assertSame(netscape.application.Color.yellow, color.get(grid.subviews().elementAt(0)));
	}

	@Test
	public void removingRowsTakesTheirFieldsOut() throws Exception {
		GridView grid = grid();
		grid.setCurrentRow(1);
		// With row 0 gone, "d" moves from field 3 to field 0.
		grid.removeRowAt(0);
		grid.sizeTo();
		assertEquals("0,0 200x30 200,0 140x30 340,0 50x30 0,30 200x20 200,30 140x20 340,30 50x20", bounds(grid));
		assertEquals("d", grid.getField(0).stringValue());
		// removeAll takes out the header fields too; with null widths each column is 100 wide.
		grid.removeAll();
		assertEquals(0, grid.subviews().size());
		grid.setColumnInfo(1, new String[] { "Name" }, null);
		grid.addRow(new Object[] { "x" });
		grid.sizeTo();
		grid.setCurrentRow(0);
		assertEquals("0,0 100x30 0,30 100x20", bounds(grid));
	}

	@Test
	public void theLayoutGivesTheSizeOfTheGrid() throws Exception {
		GridView grid = grid();
		java.lang.reflect.Field field = GridView.class.getDeclaredField("moLayout");
		field.setAccessible(true);
		GridSpringLayout layout = (GridSpringLayout) field.get(grid);
		Size[] sizes = { layout.preferredSize(grid), layout.minSize(grid), layout.maxSize(grid) };
		for (Size size : sizes) {
			assertEquals(390, size.width);
			assertEquals(70, size.height);
		}
	}
}
