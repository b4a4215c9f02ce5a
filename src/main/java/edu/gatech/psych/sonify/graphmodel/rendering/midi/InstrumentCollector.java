/*
 * Makes jfugue Instruments from MIDI byte values and converts their names between underscore and
 * blank forms. The constructor fills a cached array of the 128 standard instruments, values 0 to
 * 127, which getStandardInstruments returns on every later call. The name helpers map that list to
 * display strings in the same order.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi;

import edu.gatech.psych.sonify.graphmodel.model.GraphObject;

public class InstrumentCollector extends GraphObject {

	private static final long serialVersionUID = 6636344636946972516L;
	
	/**
	 * Null only while the constructor runs. Callers of getStandardInstruments receive this same
	 * array, not a copy.
	 */
	private org.jfugue.Instrument[] standardInstruments = null;
	
	public InstrumentCollector() {
		// Calculated once per collector instance
		standardInstruments = getStandardInstruments();
	}
	
	public org.jfugue.Instrument getInstrumentFromByte( byte inputByte ) {
		return new org.jfugue.Instrument( inputByte );
	}
	
	public org.jfugue.Instrument[] getInstrumentsFromBytes( byte[] bytes ) {
		// Output keeps the input order and length, so an empty byte array gives an empty result.
		org.jfugue.Instrument[] results = new org.jfugue.Instrument[ bytes.length ];
		int currentIndex = 0;
		for ( byte b : bytes ) {
			org.jfugue.Instrument instrument = getInstrumentFromByte( b );
			results[ currentIndex ] = instrument;
			currentIndex++;
		}
		return results;
	}
	
	/**
	 * Returns null when the start is past the end; otherwise one instrument per value, both ends
	 * included. For 0 and 127 that is 128 instruments.
	 */
	public org.jfugue.Instrument[] getInstrumentsInRange( byte rangeStart, byte rangeEnd ) {
		if ( rangeStart > rangeEnd ) {
			return null;
		} else {
			byte[] bytes = new byte[ ( rangeEnd - rangeStart ) + 1 ];
			// An int counter is needed here: a byte counter would wrap from 127 to -128 and never
			// pass an end of 127.
			for ( int b = rangeStart; b <= rangeEnd; b++ ) {
				bytes[ b - rangeStart ] = (byte) b;
			}
			return getInstrumentsFromBytes( bytes );
		}
	}
	
	public org.jfugue.Instrument[] getStandardInstruments() {
		if ( standardInstruments != null ) {
			return standardInstruments;
		}
		return getInstrumentsInRange( (byte) 0, (byte) 127 );
	}
	
	public String getInstrumentName( org.jfugue.Instrument instrument, boolean underscoresToBlanks ) {
		String instrumentName = instrument.getInstrumentName();
		if ( underscoresToBlanks ) {
			instrumentName = formatInstrumentName( instrumentName );
		}
		return instrumentName;
	}
	
	public String formatInstrumentName( String instrumentName ) {
		return instrumentName.replace( '_' , ' ' );
	}
	
	public String unformatInstrumentName( String instrumentName ) {
		return instrumentName.replace( ' ' , '_' );
	}
	
	public String[] getInstrumentNames( org.jfugue.Instrument[] instruments, boolean underscoresToBlanks ) {
		String[] instrumentNames = new String[ instruments.length ];
		for ( int i = 0; i < instruments.length; i++ ) {
			instrumentNames[ i ] = getInstrumentName( instruments[ i ], underscoresToBlanks );
		}
		return instrumentNames;
	}
	
	@Override
	public InstrumentCollector copy( boolean copyListeners ) {
		// The flag is ignored; the new collector builds its own cache.
		return new InstrumentCollector();
	}
}
