/*
 * Checks that GridSpringLayout sizes a grid from its cells' minimum sizes: a row is as tall as its
 * tallest cell, the minimum width adds up the columns, and stretching columns leave the width
 * unbounded.
 */
package netscape.palomar.widget.layout;

import static org.junit.Assert.*;

import netscape.application.Size;
import netscape.application.View;

import org.junit.Test;

public class GridSpringLayoutTest {
	static View cell(final int width, final int height) {
		return new View() {
			public Size minSize() {
				return new Size(width, height);
			}
		};
	}

	@Test
	public void theSizeTakesEveryCellOfARow() {
		GridSpringLayout layout = new GridSpringLayout();
		View grid = new View();
		grid.setLayoutManager(layout);
		// With no rows or columns, the preferred height is 0.
		assertEquals(0, layout.preferredSize(grid).height);
		Spring stretching = new Spring() {
			public double springConstant() {
				return 1;
			}
		};
		layout.addColumn(stretching);
		layout.addColumn(stretching);
		layout.addRow(new Spring());
		grid.addSubview(cell(10, 35));
		grid.addSubview(cell(10, 20));
		// The one row is as tall as its tallest cell: max(35, 20) = 35.
		assertEquals(35, layout.preferredSize(grid).height);
		// The minimum width is 10 + 10 = 20 across the two columns.
		assertEquals(20, layout.minSize(grid).width);
		assertEquals(Integer.MAX_VALUE, layout.maxSize(grid).width);
	}
}
