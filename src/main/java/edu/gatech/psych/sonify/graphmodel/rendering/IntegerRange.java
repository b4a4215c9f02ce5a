/*
 * Holds a minimum, a maximum and a value that is clamped into that range. Each setter fires a
 * property change named after a Properties constant, and only when the stored number actually
 * changes.
 */
package edu.gatech.psych.sonify.graphmodel.rendering;

import edu.gatech.psych.sonify.graphmodel.model.GraphObject;

/**
 * This is a light-weight class for encapsulating  integer range
 */
public class IntegerRange extends GraphObject {
	
	private static final long serialVersionUID = -3982013950416169643L;

	public enum Properties {
		Minimum,
		Maximum,
		Value
	}
	
	int minimum;
	
	int maximum;
	
	int value;
	
	/**
	 * Default constructor
	 */
	public IntegerRange() {
		// The default range is 0 to 100, with the value starting at 0.
		initialize(0, 100, 0);
	}
	
	/**
	 * Constructor 
	 */
	public IntegerRange(int minimum, int maximum, int value) {
		initialize(minimum, maximum, value);
	}
	
	/**
	 * Actual initialization of object
	 */
	private void initialize(int minimum, int maximum, int value) {
		// The bounds must be set before the value, because setValue clamps against the current
		// bounds. For example, (10, 20, 5) stores value 10. Changing a bound later does not
		// re-clamp a value that is already stored.
		setMinimum(minimum);
		setMaximum(maximum);
		setValue(value);
	}
	
	/*
	 * Minimum
	 */
	
	public int getMinimum() {
		return minimum;
	}

	public void setMinimum(int minimum) {
		// An equal input returns early, so no event fires. This also holds when a fresh object is
		// given a minimum of 0.
		if (getMinimum() == minimum)
			return;
		int oldMinimum = getMinimum();
		this.minimum = minimum;
		firePropertyChange(Properties.Minimum.name(), oldMinimum, getMinimum());
	}

	/*
	 * Maximum
	 */
	
	public int getMaximum() {
		return maximum;
	}

	public void setMaximum(int maximum) {
		if (getMaximum() == maximum)
			return;
		int oldMaximum = getMaximum();
		this.maximum = maximum;
		firePropertyChange(Properties.Maximum.name(), oldMaximum, getMaximum());
	}
	
	/*
	 * Value
	 */
	
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		// Clamps before comparing. With a range of 0..100, an input of 150 becomes 100 and -5
		// becomes 0.
		value = Math.min(getMaximum(), Math.max(getMinimum(), value));
		if (getValue() == value)
			return;
		int oldValue = getValue();
		this.value = value;
		firePropertyChange(Properties.Value.name(), oldValue, getValue());
	}

	@Override
	public IntegerRange copy(boolean deep) {
		// The deep flag is not read. The copy gets the same three numbers through the constructor.
		return new IntegerRange(getMinimum(), getMaximum(), getValue());
	}
	
}
