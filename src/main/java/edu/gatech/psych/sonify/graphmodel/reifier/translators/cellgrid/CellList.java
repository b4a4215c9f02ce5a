package edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid;

import java.util.AbstractList;
import java.util.Vector;

/**
 * A dynamic array of cells.
 * Cells are accessed via an integer argument given as an index.
 */
public class CellList extends AbstractList<Cell> {
    /**
     * Backing storage that every operation below delegates to. Null entries are allowed, and
     * expandTo adds them as padding.
     */
    Vector<Cell> cells;
    
    public CellList() {
        super();
        initialize();
    }
    
    public CellList(Cell... cells) {
        super();
        initialize(cells);
    }
    
    // ----------------------------------------------------------
    // Initialization
    // ----------------------------------------------------------
    
    private void initialize(Cell... cellsToInitialize) {
        cells = new Vector<Cell>();
        for (Cell c : cellsToInitialize) { cells.addElement(c); }
    }
    
    // ----------------------------------------------------------
    // List manipulation
    // ----------------------------------------------------------
    
    /**
     * Appends null cells until the given index is a valid position in this list.
     */
    public void expandTo(int index) {
        // Uses <= so that index itself becomes valid. For example, size 3 and index 5 appends
        // three nulls, giving size 6.
        while (size() <= index) {
            add(null);
        }
    }
    
    /**
     * Removes cells from the end until the list holds at most the given
     * number of cells. Negative sizes are treated as zero.
     */
    public void shrinkTo(int newSize) {
        if (newSize < 0) {
            newSize = 0;
        }
        // Removes one cell at a time from the end, so the remaining cells keep their indexes.
        while (size() > newSize) {
            removeEndElement();
        }
    }
    
    /**
     * Adds a new cell element to the end of the this list.
     */
    public boolean add(Cell c) {
        return cells.add(c);
    }
    
	/**
	 * Similar to add(c), but allows index of where to add 'c'.
	 */
	public void add(Cell c, int index) {
        // Vector.add takes the index first, the reverse of this method's argument order.
        cells.add(index, c);
    }

	/**
	 * Removes the first occurrence of the given cell. Returns true
	 * if the list contained it.
	 */
	public boolean removeElement(Cell c) {
        return cells.remove(c);
    }
	
	/**
	 * Remove cell at a given index. Returns the removed element.
	 */
	public Cell removeElementAt(int index) {
	    return cells.remove(index);
    }
	
	/**
	 * Removes the element at the spot of this list's last cell.
	 * ie. remove( size() - 1 ).
	 * Returns the element removed.
	 */
	public Cell removeEndElement() {
	    // On an empty list this asks for index -1, which Vector rejects with
	    // ArrayIndexOutOfBoundsException.
	    return removeElementAt( size() - 1 ); 
	}
	
	/**
	 * Sets the cell 'c' at an index.
	 * If index is greater than existing size of list, then
	 * the list expands automatically to accommodate 
	 * appropriately.
	 */
    public void setCellAt(Cell cell, int index) {
        // Growing first makes setElementAt valid for any non-negative index past the current end.
        // Cells in between are left null.
        expandTo(index);
        cells.setElementAt(cell, index);
    }
    
    @Override
    public Cell get(int index) {
        return cells.get(index);
    }
    
    // ----------------------------------------------------------
    // Manipulation of cell data
    // ---------------------------------------------------------- 
    
	/**
	 * Returns an array containing all current cells
	 * in this list.
	 */
    public Cell[] getCells() {
        // Sized exactly, so toArray fills this array instead of allocating another.
        Cell[] cellArray = new Cell[cells.size()];
        return cells.toArray(cellArray);
	}
    
    /**
     * Returns cells at and after a given index number.
     */
    public Cell[] getCellsAtAndAfter(int index) {
        Cell[] returnValue = new Cell[size() - index];
        int j = 0;
        for (int i=index; i<size(); i++) {
            returnValue[j] = get(i);
            j++; // indexer of return values
        }
        return returnValue;
    }
    
    // ----------------------------------------------------------
    // Info:
    // ----------------------------------------------------------
    
	/*
	 * Number of cells in this list.
	 */
	public int size() { return cells.size(); }
    
	// ----------------------------------------------------------
	// Other
	// ----------------------------------------------------------
	
    /*
     * Returns a listing of the elements of this cell list.
     */
    public String toString() {
        String returnString = "";
        returnString += "elements = ";
        for (Cell c : cells) {
        	// Null cells, such as padding from expandTo, print as "null" instead of throwing.
        	String str = c != null ? c.toString() : "null";
        	returnString += "(" + str + ") ";
        }
        return returnString;
    }
    
}
