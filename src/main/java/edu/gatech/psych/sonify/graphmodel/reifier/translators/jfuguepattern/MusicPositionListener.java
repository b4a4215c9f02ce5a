/*
 * Callback that receives each MusicPositionEvent fired to registered listeners.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import java.util.EventListener;

public interface MusicPositionListener extends EventListener {
	public void musicPositionChanged(MusicPositionEvent e);
}
