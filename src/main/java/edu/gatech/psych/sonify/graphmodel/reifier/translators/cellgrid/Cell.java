package edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid;

import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;

/**
 * Object that represents a single cell in the CellGrid. Holds information about
 * the value at the location and allows for retrieval/conversion of that
 * information.
 * 
 * @see CellGrid
 * @see CellList
 *
 */
public class Cell {

	/**
	 * Holds the element value associated with this cell information
	 */
	Object value = null;

	/**
	 * Creates a new cell
	 */
	public Cell() {
		// initialize the value as null
		setValue(null);
	}

	/**
	 * Creates a new cell with a given element value
	 * 
	 * @param value
	 *            The value to be stored in this cell
	 */
	public Cell(Object value) {
		setValue(value);
	}

	/**
	 * Returns the value as a Double.
	 * 
	 * @return Null if the value cannot be converted to a Double; the Double
	 *         value of this cell information otherwise
	 */
	public Double getValueAsDouble() {
		// Returns null for any value that is neither a GraphPointElement nor a Number, including a
		// null value.
		Object value = this.getValue();
		Double result = null;

		if (value instanceof GraphPointElement) {
			// it's a GraphPointElement, so we should use the appropriate method
			// of conversion
			result = getValueAsGraphPointElement().getValueAsDouble();
		}
		else if (value instanceof Number) {
			Number num = (Number) value;
			result = (num == null ? null : num.doubleValue());
		}

		return result;
	}

	/**
	 * Returns the value as a GraphPointElement.
	 * 
	 * @return The GraphPointElement value of this cell. If the value is not
	 *         actually a GraphPointElement, a ClassCastException is thrown;
	 *         maybe use getValueAsDouble() instead.
	 */
	public GraphPointElement getValueAsGraphPointElement() {
		// Throws ClassCastException when the value is some other type; a null value returns null.
		return (GraphPointElement) getValue();
	}

	/**
	 * Returns the value of the cell.
	 * 
	 * @return The un-converted Object representation of the value in this cell
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Sets the value of the cell to the given Object.
	 * 
	 * @param value
	 *            The value to store in this cell
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * Returns a display representation of this object
	 * 
	 * @return The equivalent String representation of the value of this cell
	 */
	@Override
	public String toString() {
		// Gives the text "null" for an empty cell so grid printing never throws.
		return (getValue() == null ? "null" : getValue().toString());
	}
}
