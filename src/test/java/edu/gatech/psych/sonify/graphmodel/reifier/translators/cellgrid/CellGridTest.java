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

	/**
	 * Sets cells row by row over a 10 by 10 grid; the column count must grow with each new column
	 * in the first row and then stay at the widest seen.
	 */
	public void testGridSizing() {
		CellGrid grid = new CellGrid();
		int columnExpected = 0;
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				columnExpected = Math.max(columnExpected, col + 1);
				grid.setCellAt(new Cell(), row, col);
				assertEquals(grid.getColumnCount(), columnExpected);
			}
			assertEquals(grid.getRowCount(), row + 1);
		}
	}

}
