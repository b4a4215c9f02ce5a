/*
 * Registers a printing listener on a Pan and an Instrument, then calls their setters. The test
 * prints whatever events arrive and asserts nothing, so it passes even when no events are sent.
 */
package edu.gatech.psych.sonify.graphmodel.utilities;

import edu.gatech.psych.sonify.graphmodel.rendering.midi.Instrument;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Pan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class JavaBeanTest extends TestCase{

	/**
	 * Empty annotated hooks have no effect here; TestCase runs setUp and tearDown by their names.
	 */
	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	public void testJavaBean(){
		PropertyChangePrinter listener = new PropertyChangePrinter();
		Pan pan = new Pan();
		pan.addPropertyChangeListener(listener);
		pan.setActive(Pan.Active.Mapping);
		pan.setMaximum(50);
		pan.setMinimum(20);
		pan.setPolarity(Pan.Polarity.HighLeftToLowRight);

		Instrument instrument = new Instrument();
		instrument.addPropertyChangeListener(listener);
		// Three index changes, one of them negative, show in the printout whatever events the
		// Instrument sends for each.
		instrument.setInstrumentIndex(39);
		instrument.setInstrumentIndex(12);
		instrument.setInstrumentIndex(-13);
		
	}

	class PropertyChangePrinter implements PropertyChangeListener{

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Output goes only to standard out, so a reader must inspect it to see the source,
			// property name and old and new values.
			System.out.println("PropertyChangeEvent " + evt );
			System.out.println("source: " + evt.getSource());
			System.out.println("property: " + evt.getPropertyName());
			System.out.println("new: " + evt.getNewValue());
			System.out.println("old: " + evt.getOldValue());
			System.out.println("----");
		}

	}
}
