/*
 * Test that builds a default Instrument and prints every available instrument name. It asserts
 * nothing, so it fails only if an exception is thrown.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class InstrumentTest extends TestCase {

	Instrument instrument;
	
	@Override
	@Before
	public void setUp() {
		instrument = new Instrument();
	}
	
	@Override
	@After
	public void tearDown() {
		instrument = null;
	}
	
	public void testInstrumentList() {
		for ( String instrumentName : instrument.getAvailableInstrumentNames() ) {
			System.out.println( instrumentName );
		}
	}
	
}
