/*
 * Turns each translation message into a bar position and a label made of a percent plus the
 * message text, over a range of 0 to granularity.
 */
package edu.gatech.psych.sonify.graphmodel.reifier;

import java.text.DecimalFormat;

import javax.swing.JProgressBar;

public class TranslationProgressBar extends JProgressBar implements TranslationMessageListener {

	private static final long serialVersionUID = -4995172821046891014L;
	/**
	 * Size of the bar's range. A fraction is multiplied by it, so 1000 gives tenth-of-a-percent
	 * resolution.
	 */
	public static final int granularity = 1000;
	DecimalFormat percentFormat = new DecimalFormat("0");

	public TranslationProgressBar() {
		super(0, granularity);
		setValue(0);
		setStringPainted(true);
	}

	public void messageReceived(TranslationMessage t) {
		setString(t.getMessage());
		Double subcomplete = t.getPercent();
		if (subcomplete != null) {
			// Example: 0.4567 times 1000 truncates to 456.
			this.setValue((int) (granularity*subcomplete));
		}
		// Write as percent.
		String percentText = percentFormat.format(getPercentComplete()*100) + "%";
		if (t.getMessage() != null) {
			percentText = percentText + " " + t.getMessage();
		}
		setString(percentText);
	}


}
