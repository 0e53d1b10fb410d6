/*
 * Tests JavaDummyCursor, an in-memory table whose executeQuery fills ten rows of three columns
 * with generated values such as "x1r9c2" (query 1, row 9, column 2). Recorder, added as a table
 * listener, collects the change type of each event, so the tests can check which calls send events
 * and in what order. The other tests cover the current row under navigation, edits and deletions,
 * the single write-back of a changed row, and two cursors that listen to each other and stay in
 * step without echoing events.
 */
package netscape.peas;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JavaDummyCursorTest {
	/** records the change types a table listener gets */
	static class Recorder implements TableChangeListener {
		/**
		 * Types are kept in arrival order; tests clear the list to look only at later calls.
		 */
		List<Integer> types = new ArrayList<Integer>();

		public void tableChange(TableChangeEvent oEvent) {
			types.add(oEvent.getChangeType());
		}

		public void rowChange(RowChangeEvent oEvent) {
		}
	}

	static JavaDummyCursor cursor(Recorder recorder) {
		JavaDummyCursor cursor = new JavaDummyCursor();
		// The recorder is added before executeQuery so the query's own events are recorded; null
		// gives a cursor with no listener.
		if (recorder != null)
			cursor.addTableChangeListener(recorder);
		cursor.executeQuery();
		return cursor;
	}

	@Test
	public void executeQueryFillsTheTable() {
		Recorder recorder = new Recorder();
		JavaDummyCursor cursor = cursor(recorder);
		assertArrayEquals(new String[] { "Product", "Description", "Price" }, cursor.getColumnNames());
		assertArrayEquals(new int[] { 200, 140, 50 }, cursor.getColumnWidths());
		assertEquals(10, cursor.getNumRowsFetched());
		assertFalse(cursor.getRowsPending());
		assertEquals(0, cursor.getCurrentRowNumber());
		assertArrayEquals(new Object[] { "x1r0c0", "x1r0c1", "x1r0c2" }, cursor.getColumnValues());
		assertEquals("x1r9c2", cursor.getNonCurrentRowValues(9)[2]);
		// executeQuery sends exactly these four change types, in this order.
		assertEquals(Arrays.asList(1001, 1009, 1006, 1003), recorder.types);
		// A second query replaces the rows instead of adding to them: the prefix becomes x2 and
		// the count stays 10.
		cursor.executeQuery();
		assertEquals("x2r0c1", cursor.getValueByName("Description"));
		assertEquals(10, cursor.getNumRowsFetched());
	}

	@Test
	public void theCurrentRowStaysInTheTable() {
		JavaDummyCursor cursor = cursor(null);
		// Row 0 has no previous row and row 9, the last of ten, no next one; a refused move
		// returns false and leaves the current row alone, so previousRow from 9 gives 8.
		assertFalse(cursor.previousRow());
		assertTrue(cursor.setCurrentRowNumber(9));
		assertEquals("x1r9c0", cursor.getValueByNumber(0));
		assertFalse(cursor.nextRow());
		assertFalse(cursor.setCurrentRowNumber(10));
		assertTrue(cursor.previousRow());
		assertEquals(8, cursor.getCurrentRowNumber());
	}

	@Test
	public void setTableValueChangesTheCurrentRowOrTheStoredOne() {
		Recorder recorder = new Recorder();
		JavaDummyCursor cursor = cursor(recorder);
		recorder.types.clear();
		// Row 0 is the current row, so the new value shows both through getValueByNumber and in
		// the stored row.
		cursor.setTableValue(0, 1, "now", null);
		assertEquals("now", cursor.getValueByNumber(1));
		assertEquals("now", cursor.getNonCurrentRowValues(0)[1]);
		cursor.setTableValue(4, 2, "there", null);
		assertEquals("there", cursor.getNonCurrentRowValues(4)[2]);
		// Column 3 and row 10 are out of range: these calls send no event, so only the two valid
		// writes give 1002.
		cursor.setTableValue(4, 3, "no such column", null);
		cursor.setTableValue(10, 0, "no such row", null);
		assertNull(cursor.getValueByNumber(3));
		assertNull(cursor.getValueByNumber(-1));
		assertEquals(Arrays.asList(1002, 1002), recorder.types);
	}

	@Test
	public void addRowMakesANewRow() {
		Recorder recorder = new Recorder();
		JavaDummyCursor cursor = cursor(recorder);
		recorder.types.clear();
		cursor.addRow();
		assertEquals(Arrays.asList(1007), recorder.types);
		assertEquals(11, cursor.getNumRowsFetched());
		// The table stops at 1000 rows: from 11 rows, 989 more adds succeed with one event each, 1
		// + 989 = 990, and the remaining 11 adds send nothing.
		for (int i = 0; i < 1000; i++)
			cursor.addRow();
		assertEquals(1000, cursor.getNumRowsFetched());
		assertEquals(990, recorder.types.size());
	}

	@Test
	public void deleteRowMovesTheCurrentRow() {
		Recorder recorder = new Recorder();
		JavaDummyCursor cursor = cursor(recorder);
		cursor.setCurrentRowNumber(5);
		recorder.types.clear();
		// Deleting row 2, above current row 5, lowers the row number to 4 but keeps it on the same
		// row, x1r5c0.
		cursor.deleteRow(2, true);
		assertEquals(4, cursor.getCurrentRowNumber());
		assertEquals("x1r5c0", cursor.getValueByNumber(0));
		assertEquals(Arrays.asList(1008), recorder.types);
		cursor.setCurrentRowNumber(8);
		// Deleting the current row when it is the last (row 8 of 9) moves to the new last row, 7;
		// deleting row 0 keeps row number 0, now on the next row.
		cursor.deleteRow();
		assertEquals(7, cursor.getCurrentRowNumber());
		assertEquals("x1r8c0", cursor.getValueByNumber(0));
		cursor.setCurrentRowNumber(0);
		cursor.deleteRow();
		assertEquals("x1r1c0", cursor.getValueByNumber(0));
		assertEquals(7, cursor.getNumRowsFetched());
		while (cursor.getNumRowsFetched() > 0)
			cursor.deleteRow();
		cursor.addRow();
		assertTrue(cursor.setCurrentRowNumber(0));
		assertEquals("", cursor.getValueByNumber(0));
	}

	@Test
	public void updateCurrentRowWritesAChangedRowOnce() {
		final List<Object[]> updates = new ArrayList<Object[]>();
		// The subclass captures the three arrays doUpdateRow gets, in place of any write.
		JavaDummyCursor cursor = new JavaDummyCursor() {
			public void doUpdateRow(Object[] aColumnNames, Object[] aNewValues, Object[] aOldValues) {
				updates.add(aColumnNames);
				updates.add(aNewValues);
				updates.add(aOldValues);
			}
		};
		cursor.executeQuery();
		cursor.updateCurrentRow();
		assertEquals(0, updates.size());
		// A new String with the same text still marks the row changed; the two updateCurrentRow
		// calls then give only one doUpdateRow call, three arrays.
		cursor.setValueByName("Price", new String("x1r0c2"));
		assertTrue(cursor.isCurrentRowChanged());
		cursor.updateCurrentRow();
		cursor.updateCurrentRow();
		assertEquals(3, updates.size());
		assertEquals("Price", updates.get(0)[2]);
		assertEquals("x1r0c2", updates.get(1)[2]);
		// The old value stays its own object, not the one just set.
		assertNotSame(updates.get(1)[2], updates.get(2)[2]);
	}

	@Test
	public void changesThatComeBackRoundAreNotDeliveredAgain() {
		JavaDummyCursor one = cursor(null), two = cursor(null);
		Recorder recorder = new Recorder();
		// Each cursor listens to the other, so an event could go round: the recorder on two gets
		// 1002 once, not again after the echo through one. Table listeners also follow navigation:
		// one.nextRow moves two to row 1.
		one.addTableChangeListener(two);
		two.addTableChangeListener(one);
		two.addTableChangeListener(recorder);
		one.setTableValue(0, 0, "shared", null);
		assertEquals("shared", two.getValueByNumber(0));
		assertEquals(Arrays.asList(1002), recorder.types);
		one.nextRow();
		assertEquals(1, two.getCurrentRowNumber());
	}

	@Test
	public void rowsListeningToEachOtherShareTheirValues() {
		JavaDummyCursor one = cursor(null), two = cursor(null);
		// Row listeners copy values both ways; one.nextRow gives two the new row's values but
		// leaves two's row number at 0.
		one.addRowChangeListener(two);
		two.addRowChangeListener(one);
		two.setValueByName("Price", "9");
		assertEquals("9", one.getValueByName("Price"));
		one.nextRow();
		assertEquals("x1r1c0", two.getValueByNumber(0));
		assertEquals(0, two.getCurrentRowNumber());
		// With a property listener added too, a value set by number on one reaches two and reads
		// back by column name.
		one.addPropertyChangeListener(two);
		one.setValueByNumber(0, "named", null);
		assertEquals("named", two.getValueByName("Product"));
	}
}
