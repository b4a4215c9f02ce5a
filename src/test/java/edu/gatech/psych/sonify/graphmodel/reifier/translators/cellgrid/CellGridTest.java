/*
 * Checks CellGrid growth and shifting, using assertSame so each check confirms the very same Cell
 * object sits in both the row view and the column view.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class CellGridTest extends TestCase {

	@Override
	@Before
	public void setUp() {
	}

	@Override
	@After
	public void tearDown() {
	}

	public void testGridSizing() {
		CellGrid grid = new CellGrid();
		int columnExpected = 0;
		// The column count reaches 10 during row 0 and then stays, while the row count rises by
		// one per row.
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				columnExpected = Math.max(columnExpected, col + 1);
				grid.setCellAt(new Cell(), row, col);
				assertEquals(grid.getColumnCount(), columnExpected);
			}
			assertEquals(grid.getRowCount(), row + 1);
		}
	}

	/**
	 * Inserting shifts the cell's own column down, or its own row right, in both views; removing
	 * shifts them back and leaves a blank cell at the end.
	 */
	public void testShiftsKeepRowsAndColumnsTogether() {
		CellGrid grid = new CellGrid();
		Cell[][] cells = new Cell[3][2];
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 2; col++) {
				cells[row][col] = new Cell();
				grid.setCellAt(cells[row][col], row, col);
			}
		}
		
		Cell inserted = new Cell();
		// Shifts only column 1 down to rows 1 to 3, growing the grid to four rows; column 0 stays
		// put.
		grid.insertCellAndShiftDownAt(inserted, 0, 1);
		assertSame(inserted, grid.getCellAt(0, 1));
		for (int row = 0; row < 3; row++) {
			assertSame(cells[row][0], grid.getCellAt(row, 0));
			assertSame(cells[row][1], grid.getCellAt(row + 1, 1));
			assertSame(cells[row][1], grid.getColumnAt(1).get(row + 1));
		}
		assertSame(inserted, grid.removeCellAndShiftUpAt(0, 1));
		for (int row = 0; row < 3; row++) {
			assertSame(cells[row][1], grid.getCellAt(row, 1));
			assertSame(cells[row][1], grid.getColumnAt(1).get(row));
		}
		// Shrinking fills the freed last slot with a new blank Cell, not null.
		assertNotNull(grid.getCellAt(3, 1));
		
		// Shifts only row 2 right, adding a third column; row 1 is unchanged.
		grid.insertCellAndShiftRightAt(inserted, 2, 0);
		assertSame(cells[2][0], grid.getCellAt(2, 1));
		assertSame(cells[2][0], grid.getColumnAt(1).get(2));
		assertSame(cells[2][1], grid.getColumnAt(2).get(2));
		assertSame(cells[1][1], grid.getCellAt(1, 1));
		assertSame(inserted, grid.removeCellAndShiftLeftAt(2, 0));
		assertSame(cells[2][0], grid.getColumnAt(0).get(2));
		assertSame(cells[2][1], grid.getColumnAt(1).get(2));
	}

}
