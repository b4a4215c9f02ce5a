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
	 * Value less the minimum, divided by the range: the maximum gives 1.0 and the minimum 0.0.
	 */
	public double getValueAsPercent() {
		return (double) ( getValue() - getMinimum() ) / getRange();
	}

	@Override
	public MIDIRange copy( boolean copyChangeListeners ) {
		// The bounds are carried over before the value, and change listeners when the flag says so.
		MIDIRange midiRange = new MIDIRange( getValue() );
		midiRange.setMinimum( getMinimum() );
		midiRange.setMaximum( getMaximum() );
		midiRange.setValue( getValue() );
		if ( copyChangeListeners ) {
			copyPropertyChangeListenersTo( midiRange );
		}
		return midiRange;
	}
	
}
