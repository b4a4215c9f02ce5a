/*
 * Abstract base for MIDI pieces. It narrows the return type of copy so that MIDIRendering.copy can
 * pass a copy straight to replaceRendering.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi;

import edu.gatech.psych.sonify.graphmodel.rendering.RenderingPiece;

public abstract class MIDIRenderingPiece extends RenderingPiece {

	private static final long serialVersionUID = -6779622185666070031L;

	@Override
	public abstract MIDIRenderingPiece copy( boolean copyChangeListeners );
	
}
