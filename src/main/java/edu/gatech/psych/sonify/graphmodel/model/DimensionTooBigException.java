package edu.gatech.psych.sonify.graphmodel.model;

/**
 * This exception should be thrown in cases where the dimension of one thing
 * should equal the dimension of some limiting factor. For example, a GraphPoint
 * whose dimension counts should equal the dimension count of the owning
 * GraphLine; otherwise, this exception should be thrown.
 */
public class DimensionTooBigException extends Exception {

	/**
	 * Fixed so that serialized instances of this exception keep loading after later changes to its
	 * fields.
	 */
	private static final long serialVersionUID = -4058834826626158271L;

	// -------------------------------------------------------------------------
	// -- Members.
	// -------------------------------------------------------------------------

	/**
	 * The expected dimension that this thing should equal. The expected
	 * dimension is used as a limiting factor against which to compare the
	 * actual dimension against. In particular, the actual dimension should be
	 * less than or equal to or equal (depending on the general membervariable)
	 * to the expected dimension.
	 */
	int expected_dimension;

	/**
	 * The actual dimension of this thing causing this exception.
	 */
	int actual_dimension;

	/**
	 * This value if true indicates that it is okay for the actual dimension to
	 * be less than or equal to (as opposed to just equal) the expected
	 * dimension.
	 */
	boolean lower_dimension_okay;

	/**
	 * An optional message.
	 */
	String message;

	// -------------------------------------------------------------------------
	// -- Constructors.
	// -------------------------------------------------------------------------

	/**
	 * @param in_expected_dimension
	 * @param in_actual_dimension
	 * @param in_lower_dimension_okay
	 */
	public DimensionTooBigException(int in_expected_dimension,
			int in_actual_dimension, boolean in_lower_dimension_okay) {
		// Throwable gets no message here, so getMessage() returns null even though the message
		// field is set to "".
		super();
		initialize(in_expected_dimension, in_actual_dimension,
				in_lower_dimension_okay, "");
	}

	/**
	 * @param in_expected_dimension
	 * @param in_actual_dimension
	 * @param in_lower_dimension_okay
	 * @param message
	 */
	public DimensionTooBigException(int in_expected_dimension,
			int in_actual_dimension, boolean in_lower_dimension_okay,
			String message) {
		// The same text goes to Throwable and to the message field, so getMessage() and the field
		// agree.
		super(message);
		initialize(in_expected_dimension, in_actual_dimension,
				in_lower_dimension_okay, message);
	}

	/**
	 * @param in_expected_dimension
	 * @param in_actual_dimension
	 * @param in_lower_dimension_okay
	 * @param message
	 */
	private void initialize(int in_expected_dimension,
			int in_actual_dimension, boolean in_lower_dimension_okay,
			String message) {
		// Values are stored as given. Nothing checks that actual_dimension really exceeds
		// expected_dimension.
		expected_dimension = in_expected_dimension;
		actual_dimension = in_actual_dimension;
		lower_dimension_okay = in_lower_dimension_okay;
		this.message = message;
	}

	// -------------------------------------------------------------------------
	// -- Methods.
	// -------------------------------------------------------------------------

	/**
	 * Returns the expected_dimension.
	 * 
	 * @return the expected_dimension
	 */
	public int getExpectedDimension() {
		return expected_dimension;
	}

	/**
	 * Returns the actual_dimension.
	 * 
	 * @return the actual_dimension
	 */
	public int getActualDimension() {
		return actual_dimension;
	}

	/**
	 * Returns the lower_dimension_okay.
	 * 
	 * @return the lower_dimension_okay
	 */
	public boolean isLowerDimensionOkay() {
		// Tells a handler which rule was broken: true means any count up to expected was allowed,
		// false means only an exact match was.
		return lower_dimension_okay;
	}

}
