/*
 * Callback that Rendering.fireRenderingChanged calls on each registered listener.
 */
package edu.gatech.psych.sonify.graphmodel.rendering;

import java.util.EventListener;

public interface RenderingChangeListener extends EventListener {

	public void renderingChanged(RenderingChangeEvent event);
	
}
