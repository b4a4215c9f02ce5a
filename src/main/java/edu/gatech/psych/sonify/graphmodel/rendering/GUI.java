package edu.gatech.psych.sonify.graphmodel.rendering;

import javax.swing.JPanel;

/**
 * Approximately equivalent to an MVC View representation of a Rendering.
 */
public abstract class GUI {

	/**
	 * Created once per instance, and getPanel always returns this same panel.
	 */
	JPanel panel;
	
	protected GUI gui;
	
	public GUI() {
		panel = new JPanel();
		
		// used for inner class equivalence
		gui = this;
	}
	
	public JPanel getPanel() {
		return panel;
	}

}
