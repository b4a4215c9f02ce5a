package edu.gatech.psych.sonify.graphmodel.rendering.midi;

import edu.gatech.psych.sonify.graphmodel.rendering.IntegerRange;

/**
 * Integer range limited to MIDI values 0 to 127.
 */
public class MIDIRange extends IntegerRange {

	public static Integer VALUE_MAXIMUM = 127;
	public static Integer VALUE_MINIMUM = 0;

	private static final long serialVersionUID = -3935808376258880355L;

	public MIDIRange() {
		initialize( 0 );
	}
	
	public MIDIRange( Integer value ) {
		initialize( value );
	}
	
	/**
	 * The bounds are set before the value.
	 */
	private void initialize( Integer value ) {
		setMinimum( VALUE_MINIMUM );
		setMaximum( VALUE_MAXIMUM );
		setValue( value );
	}
	
	/**
	 * 127 with the default bounds.
	 */
	public int getRange() {
		return getMaximum() - getMinimum(); 
	}

	/**
	 * Value divided by the range, plus the minimum: 127 gives 1.0 and 0 gives 0.0 with the default
	 * bounds.
	 */
	public double getValueAsPercent() {
		double value = (double) getValue() / (double) getRange();
		value += getMinimum();
		return value;
	}

	@Override
	public MIDIRange copy( boolean copyChangeListeners ) {
		// Only the value is carried over; change listeners are not copied, whatever the flag says.
		MIDIRange midiRange = new MIDIRange( getValue() );
		return midiRange;
	}
	
}
