package edu.gatech.psych.sonify.graphmodel.reifier;

import junit.framework.TestCase;

public class TranslationProgressPanelTest extends TestCase {

	/**
	 * A message sets the bar's value from its fraction and its text to the percent and message; a
	 * message without a fraction keeps the value.
	 */
	public void testMessageSetsBar() {
		TranslationProgressPanel panel = new TranslationProgressPanel();
		panel.receiveTranslationMessage(new TranslationMessage(TranslationMessage.translation_status.translate, "Loading", 0.25));
		// The fraction is scaled by 1000, so 0.25 gives 250 and shows as 25%.
		assertEquals(250, panel.progressBar.getValue());
		assertEquals("25% Loading", panel.progressBar.getString());
		
		panel.receiveTranslationMessage(new TranslationMessage(TranslationMessage.translation_status.update, "Drawing", null));
		// A null fraction leaves the value and percent as they were, and only the message text
		// changes.
		assertEquals(250, panel.progressBar.getValue());
		assertEquals("25% Drawing", panel.progressBar.getString());
	}
}
