package edu.gatech.psych.sonify.graphmodel.rendering.midi;

import java.awt.Component;

import javax.swing.JComboBox;

import junit.framework.TestCase;

public class InstrumentGUITest extends TestCase {

	/**
	 * Choosing in the combo box sets the instrument's index, and setting the index moves the combo
	 * box.
	 */
	public void testComboBoxAndIndexFollowEachOther() {
		Instrument instrument = new Instrument(3);
		InstrumentGUI gui = new InstrumentGUI(instrument);
		JComboBox comboBox = null;
		// Keeps the last combo box found; with none, comboBox stays null and the assertion below
		// throws NullPointerException.
		for (Component component : gui.getPanel().getComponents()) {
			if (component instanceof JComboBox) {
				comboBox = (JComboBox) component;
			}
		}
		assertEquals(3, comboBox.getSelectedIndex());
		
		// The combo box needs 41 or more entries for the indexes used here.
		comboBox.setSelectedIndex(22);
		assertEquals(22, instrument.getInstrumentIndex());
		
		instrument.setInstrumentIndex(40);
		assertEquals(40, comboBox.getSelectedIndex());
	}
}
