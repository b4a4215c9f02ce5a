/*
 * Wraps a Formula so it can sit among graph element values, reporting the Formula type, no number,
 * and the Formula object itself as its value. ElementValue's compareTo, equals and toString then
 * work on that Formula object.
 */
package edu.gatech.psych.sonify.graphmodel.model;

public class FormulaElementValue extends ElementValue {

	private static final long serialVersionUID = 5726962881121019182L;

	// -------------------------------------------------------------------------
	// -- Members.
	// -------------------------------------------------------------------------

	/**
	 * The formula of this element value.
	 */
	Formula formula = null;

	// -------------------------------------------------------------------------
	// -- Constructors.
	// -------------------------------------------------------------------------

	FormulaElementValue() {
		// The no-argument form leaves the formula null, so toString reports "null" and compareTo
		// treats the value as null.
		initialize(null);
	}

	/**
	 * @param in_formula
	 */
	FormulaElementValue(Formula in_formula) {
		initialize(in_formula);
	}

	/**
	 * @param in_formulaString
	 */
	FormulaElementValue(String in_formulaString) {
		// The string is wrapped in a new Formula, so a null string still gives a non-null Formula
		// holding a null equation.
		initialize(new Formula(in_formulaString));
	}

	/**
	 * @param in_formula
	 */
	private void initialize(Formula in_formula) {
		formula = in_formula;
	}

	// -------------------------------------------------------------------------
	// -- Methods.
	// -------------------------------------------------------------------------

	/**
	 * @see edu.gatech.psych.sonify.graphmodel.model.ElementValue#getValueType()
	 */
	@Override
	public type getValueType() {
		return type.Formula;
	}

	/**
	 * @see edu.gatech.psych.sonify.graphmodel.model.ElementValue#getValueAsNumber()
	 */
	@Override
	public Number getValueAsNumber() {
		// Returning null makes getValueAsDouble return null as well.
		return null;
	}

	/**
	 * Returns the formula of this element value.
	 * 
	 * @see edu.gatech.psych.sonify.graphmodel.model.ElementValue#getValueAsObject()
	 */
	@Override
	public Object getValueAsObject() {
		return formula;
	}

	/**
	 * @see edu.gatech.psych.sonify.graphmodel.model.ElementValue#copy(boolean)
	 */
	@Override
	public FormulaElementValue copy(boolean copyListeners) {
		// Formula.copy ignores copyListeners and builds a new Formula with a copy of the equation
		// string; the formula must be non-null here.
		return new FormulaElementValue(formula.copy(copyListeners));
	}

}
