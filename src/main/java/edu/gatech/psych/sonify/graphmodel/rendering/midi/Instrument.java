/*
 * Rendering piece that stores a MIDI instrument as an index in a MIDIRange bounded 0 to 127, and
 * fires an InstrumentIndex property change when the stored index changes. The index can be set
 * directly, from a jfugue Instrument or from a name. The static lookups give the position of the
 * first match in the collector's standard list, or null if nothing matches. The current index
 * turns back into a jfugue Instrument through its byte value.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi;

public class Instrument extends MIDIRenderingPiece {

	public enum Properties {
		InstrumentIndex
	}
	
	private static final long serialVersionUID = -1277185218260257651L;
	
	InstrumentCollector collector = new InstrumentCollector();
	
	/**
	 * Starts at 0 with bounds 0 and 127, so the setInstrumentIndex( 0 ) that a default constructor
	 * ends with fires nothing.
	 */
	private MIDIRange instrumentIndex = new MIDIRange( 0 );
	
	public Instrument() {
		initialize( null );
	}
	
	public Instrument( int instrumentIndex ) {
		initialize( instrumentIndex );
	}
	
	public Instrument( String instrumentName ) {
		initialize( getInstrumentIndex( instrumentName ) );
	}
	
	public Instrument( org.jfugue.Instrument instrument ) {
		initialize( getInstrumentIndex( instrument ) );
	}
	
	/**
	 * A null start falls back to index 0. The lookup constructors pass null when the name or
	 * instrument has no match.
	 */
	private void initialize( Integer startIndex ) {
		if ( startIndex == null ) {
			startIndex = 0;
		}
		setInstrumentIndex( startIndex );
	}
	
	public int getInstrumentIndex() {
		return instrumentIndex.getValue();
	}
	
	public void setInstrumentIndex( int index ) {
		if ( getInstrumentIndex() == index ) {
			return;
		}
		int previousIndex = getInstrumentIndex();
		instrumentIndex.setValue( index );
		// Read back after storing, so the event carries the value the range actually holds, and it
		// fires only if that value differs from the previous one.
		if ( getInstrumentIndex() != previousIndex ) {
			firePropertyChange( Properties.InstrumentIndex.name(), previousIndex, getInstrumentIndex() ); 
		}
	}
	
	/**
	 * Here, and in the name overload below, an instrument or name with no match leaves the current
	 * index as it is and fires nothing.
	 */
	public void setInstrument( org.jfugue.Instrument instrument ) {
		Integer instrumentIndex = getInstrumentIndex( instrument );
		if ( instrumentIndex != null ) {
			setInstrumentIndex( instrumentIndex );
		}
	}
	
	public void setInstrument( String instrumentName ) {
		Integer instrumentIndex = getInstrumentIndex( instrumentName );
		if ( instrumentIndex != null ) {
			setInstrumentIndex( instrumentIndex );
		}
	}
	
	/**
	 * Scans a fresh collector's 128 standard instruments with equals and returns the first
	 * matching position, or null.
	 */
	public static Integer getInstrumentIndex( org.jfugue.Instrument instrument ) {
		InstrumentCollector instrumentCollector = new InstrumentCollector();
		org.jfugue.Instrument[] availableInstruments = instrumentCollector.getStandardInstruments();
		Integer result = null;
		for ( int i = 0; i < availableInstruments.length; i++ ) { 
			if ( instrument.equals( availableInstruments[ i ] ) ) {
				result = i;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Both sides end up with underscores in place of spaces. The list names come back with blanks
	 * and are turned back, and the given name is unformatted, so "a b" and "A_B" find the same
	 * entry, ignoring case.
	 */
	public static Integer getInstrumentIndex( String instrumentName ) {
		InstrumentCollector instrumentCollector = new InstrumentCollector();
		String[] availableInstrumentNames = instrumentCollector.getInstrumentNames( instrumentCollector.getStandardInstruments(), true );

		instrumentName = instrumentCollector.unformatInstrumentName( instrumentName );
		
		Integer result = null;
		
		instrumentName = getAdjustedName( instrumentName );
		
		for ( int i = 0; i < availableInstrumentNames.length; i++ ) {
			String availableInstrumentName = availableInstrumentNames[ i ];
			availableInstrumentName = getAdjustedName( availableInstrumentName );
			if ( instrumentName.equalsIgnoreCase( availableInstrumentName ) ) {
				result = i;
				break;
			}
		}
		
		return result;
	}
	
	public org.jfugue.Instrument getCurrentInstrument() {
		return collector.getInstrumentFromByte( (byte) ( instrumentIndex.getValue() ) );
	}
	
	public String getCurrentInstrumentName() {
		return getCurrentInstrument().getInstrumentName();
	}
	
	public org.jfugue.Instrument[] getAvailableInstruments() {
		return collector.getStandardInstruments();
	}
	
	public String[] getAvailableInstrumentNames() {
		return collector.getInstrumentNames( collector.getStandardInstruments(), true );
	}

	@Override
	public Instrument copy( boolean copyChangeListeners ) {
		// Rebuilt from the index. The points identifier is copied rather than shared, and a null
		// one stays null.
		Instrument instrument = new Instrument( getInstrumentIndex() );
		instrument.setPointsIdentifier( getPointsIdentifier() == null ? null : getPointsIdentifier().copy( copyChangeListeners ) );
		if ( copyChangeListeners ) {
			copyPropertyChangeListenersTo( instrument );
		}
		return instrument;
	}
	
	public static String getAdjustedName( String instrumentName ) {
		String result = null;
		if ( instrumentName == null ) {
			result = null;
		} else {
			result = instrumentName.replace( " ", "_" );
		}
		return result;
	}

}
