package edu.gatech.psych.sonify.graphmodel.model;

import edu.gatech.psych.sonify.graphmodel.utilities.NullChecker;

/**
 * Base for the typed values held by graph elements. Equality and ordering depend on getValueType()
 * and getValueAsObject().
 */
public abstract class ElementValue extends GraphObject implements Comparable<ElementValue> {

	private static final long serialVersionUID = -7282138170812834245L;

	// -------------------------------------------------------------------------
	// -- Members.
	// -------------------------------------------------------------------------
	
	/**
	 * This enumeration indicates what kind of type this ElementValue is.
	 */
	public enum type {
		Formula, Label, Number, Object
	}

	// -------------------------------------------------------------------------
	// -- Methods.
	// -------------------------------------------------------------------------
	
	/**
	 * Returns the type of this value as an enumerated type.
	 * 
	 * @return
	 */
	public abstract type getValueType();

	/**
	 * Return the value as a Number. If this cannot be converted to a number,
	 * then you should return null.
	 * 
	 * @return
	 */
	public abstract Number getValueAsNumber();

	/**
	 * @return Value as a Double or null if this value cannot be converted to a
	 *         Double.
	 */
	public Double getValueAsDouble() {

		// Do we have a number?
		Number number = getValueAsNumber();
		// Returns null for any value without a numeric form, such as a formula.
		if (number == null) {
			return null;
		}

		// Something number like.
		return new Double(number.doubleValue());
	}

	/**
	 * Return the value of this as an Object
	 * 
	 * @return
	 */
	public abstract Object getValueAsObject();

	/**
	 * @see edu.gatech.psych.sonify.graphmodel.model.GraphObject#copy(boolean)
	 */
	@Override
	public abstract ElementValue copy(boolean copyListeners);

	/**
	 * Returns true if this value can be converted to a number.
	 * 
	 * @param elementValue
	 * @return
	 */
	static public boolean canConvertToNumber(ElementValue elementValue) {

		try {
			// Convertibility is tested by parsing the string form. A null inner value prints
			// "null", which does not parse. A null elementValue throws inside the try. Both cases
			// return false.
			String toStringValue = elementValue.toString();
			// The parsed result is discarded. Only whether parsing throws matters.
			Double.valueOf(Double.parseDouble(toStringValue));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Converts the specified value to a NumberElementValue. If it cannot be
	 * converted, then this NumberElementValue will have no value (and will
	 * report: value does not convert the value to a number).
	 * 
	 * @param elementValue
	 * @return
	 */
	static public NumberElementValue convertToNumberElementValue(
			ElementValue elementValue) {
		// Always returns a new object. Input that cannot be converted leaves it with no value set.
		NumberElementValue numberElementValue = new NumberElementValue();
		if (canConvertToNumber(elementValue)) {
			// Parses toString() a second time, now that it is known to succeed.
			numberElementValue.setValue(Double
					.parseDouble(elementValue.toString()));
		}
		return numberElementValue;
	}

	/**
	 * Returns true if this element value equals value; otherwise, returns
	 * false.
	 * 
	 * @param value
	 * @return
	 */
	public boolean equals(ElementValue value) {

		// Compare only if not null.
		if (value != null) {
			// This overloads rather than overrides equals(Object). It is chosen only when the
			// argument's static type is ElementValue.
			return compareTo(value) == 0;
		} else {
			// Otherwise, we cannot compare nulls.
			return false;
		}
	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(ElementValue elementValueO) {

		// Get the type of this value and the comparing value.
		type mine = getValueType();
		type others = elementValueO.getValueType();
		Object mineValueAsObject = getValueAsObject();
		Object othersValueAsObject = elementValueO.getValueAsObject();
		// Values of different types are ordered by their type.
		int comparison = -1;

		// Only values of the same type are compared.
		if (mine.equals(others)) {

			switch (NullChecker.nullCheck(mineValueAsObject,
					othersValueAsObject)) {
			case none:
				comparison = compareWithValueType(mineValueAsObject,
						othersValueAsObject, mine);
				break;
			// A null inner value sorts before a non-null one, and two nulls compare equal.
			case first:
				comparison = -1;
				break;
			case second:
				comparison = 1;
				break;
			case both:
				comparison = 0;
				break;
			}
		} else {
			comparison = mine.compareTo(others);
		}

		// All done with our comparison.
		return comparison;
	}

	/**
	 * @param mineValueAsObject
	 * @param othersValueAsObject
	 * @param type
	 * @return
	 */
	private int compareWithValueType(Object mineValueAsObject,
			Object othersValueAsObject, type type) {
		int comparison = -1;
		switch (type) {
		case Object:
			// Unequal Object and Formula values are ordered by their text.
			comparison = mineValueAsObject.equals(othersValueAsObject) ? 0 : mineValueAsObject.toString().compareTo(othersValueAsObject.toString());
			break;
		case Formula:
			comparison = mineValueAsObject.equals(othersValueAsObject) ? 0 : mineValueAsObject.toString().compareTo(othersValueAsObject.toString());
			break;
		case Label:
			// Label values must hold Strings and are ordered lexically.
			comparison = ((String) mineValueAsObject)
					.compareTo((String) othersValueAsObject);
			break;
		case Number:
			// Numbers are compared as doubles, so Integer 2 and Double 2.0 compare as 0.
			comparison = Double.valueOf(
					((Number) mineValueAsObject).doubleValue()).compareTo(
					Double.valueOf(((Number) othersValueAsObject)
							.doubleValue()));
			break;
		}
		return comparison;
	}

	/**
	 * Return the value of this object as a String.
	 * 
	 * @return
	 */
	@Override
	public String toString() {
		String valueString = null;
		if (getValueAsObject() != null) {
			valueString = getValueAsObject().toString();
		} else {
			// A missing value prints as the text "null". canConvertToNumber relies on that string
			// failing to parse.
			valueString = "null";
		}
		return valueString;
	}
}
