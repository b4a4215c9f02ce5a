package edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid;

import java.util.Vector;

/**
 * A grid-based technique for storing Graph information. Allows for fixed and
 * easily representation in a tabular form. Final results do not depend on
 * point/axis relation, so the CellGrid representation can be transposed to
 * accomodate easier processing. Behaves like a Vector of row and column vectors,
 * maintaining the same Cell objects in each vector.
 * 
 * @see CellList
 * @see CellGridReifier
 * @see CellGridAbstractor
 */
public class CellGrid {

	/**
	 * The grid object; used in inner declared classes
	 */
	CellGrid grid = this;

	/**
	 * Holds a collection of CellList objects, one per row
	 */
	Vector<CellList> rows = new Vector<CellList>();

	/**
	 * Holds a collection of CellList objects, one per column
	 */
	Vector<CellList> columns = new Vector<CellList>();

	/**
	 * Handles shift and shrink operations on a CellGrid
	 */
	CellShifter shifter = new CellShifter();

	/**
	 * Sets a Cell object at the given row and column position. Expands the grid
	 * as necessary to add the Cell.
	 * 
	 * @param cell
	 *            The cell information to be added to the row and column lists
	 * @param row
	 *            The row number (relative to 0)
	 * @param column
	 *            The column number (relative to 0)
	 */
	public void setCellAt(Cell cell, int row, int column) {
		// expand as necessary
		expandTo(row, column);

		// add the cell to the list at the same position in the column
		rows.get(row).setCellAt(cell, column);

		// add the cell to the column list, too
		columns.get(column).setCellAt(cell, row);
	}

	/**
	 * Retrieves a Cell object at the given position
	 * 
	 * @param row
	 *            The row (0-relative) from which to retrieve the Cell
	 * @param column
	 *            The column (0-relative) from which to retrieve the Cell
	 * @return The Cell object found at the row/column position
	 */
	public Cell getCellAt(int row, int column) {
		// No bounds growth here: an index past the grid throws from the Vector.
		return rows.get(row).get(column);
	}

	/**
	 * Clears the value of the Cell object at the given position
	 * 
	 * @param row
	 *            The row (0-relative) from which to clear the Cell
	 * @param column
	 *            The column (0-relative) from which to clear the Cell
	 */
	public void clearCellAt(int row, int column) {
		this.getCellAt(row, column).setValue(null);
	}

	/**
	 * Adds a new column (represented by a CellList) to the grid
	 * 
	 * @param list
	 *            The list of Cell objects for the new list
	 */
	public void addColumn(CellList list) {
		// Grows rows to list.size() entries and columns by one, so the new column's slot already
		// exists before addList replaces it. An empty list gives row index -1, which adds no rows.
		expandTo(list.size() - 1, this.getColumnCount());
		// Counts are read after expandTo, so count - 1 is the slot just created.
		addList(list, columns, rows, this.getColumnCount(), this.getRowCount());
	}

	/**
	 * Adds a new row (represented by a CellList) to the grid
	 * 
	 * @param list
	 *            The list of Cell objects for the new list
	 */
	public void addRow(CellList list) {
		// Mirror of addColumn with rows and columns swapped.
		expandTo(this.getRowCount(), list.size() - 1);
		addList(list, rows, columns, this.getRowCount(), this.getColumnCount());
	}

	/**
	 * Internal add list method to allow for addColumn() and addRow() functionality.
	 * In this case, one list is treated as a row while the other is treated as a
	 * column.
	 * 
	 * @param list
	 *            The list to add to the target vector
	 * @param target
	 *            The target vector
	 * @param other
	 *            The other vector
	 * @param targetCount
	 *            The current number of elements in the first list
	 * @param otherCount
	 *            The current number of elements in the second list
	 */
	private void addList(CellList list, Vector<CellList> target, Vector<CellList> other,
			int targetCount, int otherCount) {
		// add the list to the target list at the end position
		target.set(targetCount - 1, list);

		// go through the other List to add the appropriate element
		int index = 0;
		// Each cell is also placed into the matching list of the other dimension at the new
		// position, keeping both views sharing the same cells.
		for (Cell cell : list) {
			other.get(index).setCellAt(cell, targetCount - 1);
			index++;
		}
	}

	/**
	 * Gets the CellList representing a column at the given 0-based position
	 * 
	 * @param i
	 *            The 0-based position of the column to retrieve
	 * @return The CellList representing the column
	 */
	public CellList getColumnAt(int i) {
		return columns.get(i);
	}

	/**
	 * Gets the CellList representing a row at the given 0-based position
	 * 
	 * @param i
	 *            The 0-based position of the row to retrieve
	 * @return The CellList representing the row
	 */
	public CellList getRowAt(int i) {
		return rows.get(i);
	}

	/**
	 * Gets all the columns as an Array
	 * 
	 * @return An array of CellList objects representing the columnized values
	 */
	public CellList[] getColumns() {
		// Sizing the array to the count lets toArray fill it rather than allocate a new one.
		CellList[] result = new CellList[getColumnCount()];
		return columns.toArray(result);
	}

	/**
	 * Gets all the rows as an Array
	 * 
	 * @return An array of CellList objects representing the row values
	 */
	public CellList[] getRows() {
		CellList[] result = new CellList[getRowCount()];
		return rows.toArray(result);
	}

	/**
	 * Gets the number of columns in the grid
	 * 
	 * @return The number of columns in this grid
	 */
	public int getColumnCount() {
		return columns.size();
	}

	/**
	 * Gets the number of rows in the grid
	 * 
	 * @return The number of rows in this grid
	 */
	public int getRowCount() {
		return rows.size();
	}

	/**
	 * Removes the cell at the row and column, shifting any cells below the removed
	 * cell up one position
	 * 
	 * @param row
	 *            The row (0-relative) from which to remove the Cell
	 * @param column
	 *            The column (0-relative) from which to remove the Cell
	 * 
	 * @return The removed Cell object
	 */
	public Cell removeCellAndShiftUpAt(int row, int column) {
		// The removed cell is taken before the shift moves the others into its place.
		Cell result = this.getCellAt(row, column);

		shifter.shift(row, column, shift_direction.vertical, shift_expansion.shrink);

		return result;
	}

	/**
	 * Removes the cell at the row and column, shifting any cells right of the
	 * removed cell left one position
	 * 
	 * @param row
	 *            The row (0-relative) from which to remove the Cell
	 * @param column
	 *            The column (0-relative) from which to remove the Cell
	 * 
	 * @return The removed Cell object
	 */
	public Cell removeCellAndShiftLeftAt(int row, int column) {
		Cell result = this.getCellAt(row, column);

		shifter.shift(row, column, shift_direction.horizontal, shift_expansion.shrink);

		return result;
	}

	/**
	 * Inserts a cell at a given position, shifting all existing cells in the row
	 * down a position
	 * 
	 * @param cell
	 *            The cell to insert
	 * @param row
	 *            The row (0-relative) into which to insert the cell
	 * @param column
	 *            The column (0-relative) into which to insert the cell
	 */
	public void insertCellAndShiftDownAt(Cell cell, int row, int column) {
		// Shifting first opens the slot; setCellAt then writes the cell into it in both views.
		shifter.shift(row, column, shift_direction.vertical, shift_expansion.expand);
		setCellAt(cell, row, column);
	}

	/**
	 * Inserts a cell at a given position, shifting all existing cells in the column
	 * right a position
	 * 
	 * @param cell
	 *            The cell to insert
	 * @param row
	 *            The row (0-relative) into which to insert the cell
	 * @param column
	 *            The column (0-relative) into which to insert the cell
	 */
	public void insertCellAndShiftRightAt(Cell cell, int row, int column) {
		shifter.shift(row, column, shift_direction.horizontal, shift_expansion.expand);
		setCellAt(cell, row, column);
	}

	/**
	 * Ensures that the grid extends at least to the row and column provided
	 * 
	 * @param row
	 *            The row (0-relative) into which to expand
	 * @param column
	 *            The column (0-relative) into which to expand
	 */
	private void expandTo(int row, int column) {

		expandCellListVectorTo(rows, row, column);
		expandCellListVectorTo(columns, column, row);

	}

	/**
	 * Helper method to ensure that the target CellList Vector extends to the
	 * provided index. As soon as the index position is valid, the expansion stops.
	 * 
	 * @param list
	 *            The target vector
	 * @param index
	 *            The target index of the vector
	 * @param maxIndex
	 *            The maximum index to check while expanding
	 */
	private void expandCellListVectorTo(Vector<CellList> list, int index,
			int maxIndex) {
		// New lists are filled with blank cells up to maxIndex so every row has a slot for every
		// column, and every column a slot for every row.
		while (list.size() <= index) {
			// we need at least one more CellList
			CellList newList = new CellList();
			// for each new list, add in empty cells up to the index
			for (int nextCellIndex = 0; nextCellIndex <= maxIndex; nextCellIndex++) {
				newList.add(new Cell());
			}
			list.add(newList);
		}
	}

	/**
	 * Lists the grid row by row
	 * 
	 * @return The String representation of this grid
	 */
	@Override
	public String toString() {
		// Prints rows only; columns hold the same cells.
		String result = "-- CellGrid: \n";
		CellList[] rows = this.getRows();
		for (CellList row : rows) {
			result += row.toString() + "\n";
		}
		result += "-- end grid";
		return result;
	}

	/**
	 * Whether a shift operation grows or shrinks the grid
	 */
	enum shift_expansion {
		expand, shrink
	};

	/**
	 * The direction in which a shift operation moves cells
	 */
	enum shift_direction {
		vertical, horizontal
	};

	/**
	 * Class that handles the shift/expand operations so that the operations don't
	 * have to be reinvented... they can now be generalized!
	 */
	class CellShifter {
		/**
		 * Either expands or shrinks the cell list in either vertical or horizontal
		 * fashion, depending on the input parameters.
		 * 
		 * @param row
		 *            The row position of the target cell
		 * @param column
		 *            The column position of the target cell
		 * @param direction
		 *            Whether the operation is vertical or horizontal
		 * @param expansion
		 *            Whether the operation is expanding or shrinking
		 */
		public void shift(int row, int column, shift_direction direction,
				shift_expansion expansion) {
			// get all the cells below or to the right (depending on direction)
			// which must be removed to accommodate the shrinking in the chosen
			// direction
			Cell[] shiftingCells = getShiftingCells(row, column, direction);

			// do the shift/shrink using the appropriate method
			switch (expansion) {
			case expand:
				expand(row, column, shiftingCells, direction);
				break;
			case shrink:
			default:
				shrink(row, column, shiftingCells, direction);
				break;
			}
		}

		/**
		 * Handles one-at-a-time expansion of the grid contents
		 * 
		 * @param row
		 *            The row position of the target cell
		 * @param column
		 *            The column position of the target cell
		 * @param shiftingCells
		 *            The cells that have been saved as part of the shrinking
		 *            operation
		 * @param direction
		 *            The direction of the shrinking operation
		 */
		private void expand(int row, int column, Cell[] shiftingCells,
				shift_direction direction) {
			// expand the easy dimension and add the desired cell
			addCellToEasyDimension(direction, row, column);

			// shove everything else over too
			boolean horizontal = direction.equals(shift_direction.horizontal);
			int startIndex = horizontal ? column : row;

			// restore the elements that were after the cell
			int nextElementIndex = startIndex + 1;
			// Writes the saved cells back one slot later in both views, from startIndex + 1 on,
			// leaving the new blank cell at the target.
			for (Cell cell : shiftingCells) {
				setCellAt(cell, horizontal ? row : nextElementIndex, horizontal ? nextElementIndex : column);
				nextElementIndex++;
			}

		}

		/**
		 * Handles one-at-a-time shrinking of the grid contents
		 * 
		 * @param row
		 *            The row position of the target cell
		 * @param column
		 *            The column position of the target cell
		 * @param shiftingCells
		 *            The cells that have been saved as part of the shrinking
		 *            operation
		 * @param direction
		 *            The direction of the shrinking operation
		 */
		private void shrink(int row, int column, Cell[] shiftingCells,
				shift_direction direction) {
			// remove the easy dimension
			removeCellFromEasyDimension(direction, row, column);

			// shove everything else over too
			boolean horizontal = direction.equals(shift_direction.horizontal);

			// restore the elements that were after the cell
			int nextElementIndex = horizontal ? column : row;
			// Starts at 1 to skip the removed cell, sliding each later cell one slot back in both
			// views; the last slot, left with a duplicate, then takes a blank cell.
			for (int nextCellIndex = 1; nextCellIndex < shiftingCells.length; nextCellIndex++) {
				setCellAt(shiftingCells[nextCellIndex], horizontal ? row : nextElementIndex, horizontal ? nextElementIndex : column);
				nextElementIndex++;
			}
			setCellAt(new Cell(), horizontal ? row : nextElementIndex, horizontal ? nextElementIndex : column);

		}

		/**
		 * Helper for shift and expand
		 * 
		 * @param direction
		 *            The direction dimension we're dealing with
		 * @param row
		 *            The row position to change
		 * @param column
		 *            The column position to change
		 */
		private void addCellToEasyDimension(shift_direction direction, int row,
				int column) {
			// have to create a cell in order to insert it in the lists and yet keep
			// the rows and columns consistent sizes
			Cell blank = new Cell();
			switch (direction) {
			case vertical:
				columns.get(column).add(blank, row);
				break;
			// Falls through to default, which only breaks, so the result matches an explicit
			// break.
			case horizontal:
				rows.get(row).add(blank, column);
			default:
				break;
			}
		}

		/**
		 * Helper for shrink
		 * 
		 * @param direction
		 *            The direction dimension we're dealing with
		 * @param row
		 *            The row position to change
		 * @param column
		 *            The column position to change
		 */
		private void removeCellFromEasyDimension(shift_direction direction, int row,
				int column) {
			switch (direction) {
			case vertical:
				columns.get(column).removeElementAt(row);
				break;
			case horizontal:
				rows.get(row).removeElementAt(column);
			default:
				break;
			}

		}

		/**
		 * Obtain a list of the cells below vertically-contained or after horizontally
		 * contained
		 * 
		 * @param row
		 *            The position row of the starting point
		 * @param column
		 *            The position column of the starting point
		 * @param direction
		 *            The shift direction
		 * 
		 * @return An array of cells to shift, starting with the starting cell
		 */
		private Cell[] getShiftingCells(int row, int column, shift_direction direction) {
			CellList list;
			int startPosition;
			// Vertical takes the cell's column from its row on, and horizontal the cell's row from
			// its column on.
			switch (direction) {
			case vertical:
				startPosition = row;
				list = columns.get(column);
				break;
			case horizontal:
			default:
				startPosition = column;
				list = rows.get(row);
				break;
			}
			return list.getCellsAtAndAfter(startPosition);
		}

	}

}
