/*
 * Callback for translation messages, called synchronously on whichever thread fires them.
 */
package edu.gatech.psych.sonify.graphmodel.reifier;

import java.util.EventListener;

public interface TranslationMessageListener extends EventListener {

	public void messageReceived(TranslationMessage t);
}
