package edu.gatech.psych.sonify.graphmodel.model;

/**
 * A formula can be applied to a graph to derive a new set of values for that
 * graph. Formula are stored as strings and are intended to be used to render a
 * derived set of values. For example, one might what to graph the derivitive of
 * a function. By default a formula has a null equation.
 */
public class Formula extends GraphObject {

	// -------------------------------------------------------------------------
	// -- Members.
	// -------------------------------------------------------------------------

	private static final long serialVersionUID = 5966197004876420049L;

	/**
	 * The formula, stored as a String equation.
	 */
	private String formulaString = null;

	// -------------------------------------------------------------------------
	// -- Constructors.
	// -------------------------------------------------------------------------

	public Formula() {
		// The default formula holds a null equation.
		initialize(null);
	}

	/**
	 * @param in_formulaString
	 */
	public Formula(String in_formulaString) {
		initialize(in_formulaString);
	}

	/**
	 * @param in_formulaString
	 */
	private void initialize(String in_formulaString) {
		formulaString = in_formulaString;
	}

	// -------------------------------------------------------------------------
	// -- Methods.
	// -------------------------------------------------------------------------

	public String getFormulaAsString() {
		return formulaString;
	}

	/**
	 * @see edu.gatech.psych.sonify.graphmodel.model.GraphObject#copy(boolean)
	 */
	@Override
	public Formula copy(boolean copyListeners) {
		// A null equation stays null in the copy. Otherwise the copy gets its own String instance.
		// copyListeners does not affect the result.
		return new Formula(getFormulaAsString() == null ? null : new String(
				getFormulaAsString()));
	}
}
