/*
 * Base type for line rendering pieces; it narrows copy so that a copy of any subclass comes back
 * typed as a line piece.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.visual;

import edu.gatech.psych.sonify.graphmodel.rendering.RenderingPiece;

public abstract class LineRenderingPiece extends RenderingPiece{

	
	@Override
	public abstract LineRenderingPiece copy(boolean copyListeners);
	private static final long serialVersionUID = 6959919244012558877L;
}
