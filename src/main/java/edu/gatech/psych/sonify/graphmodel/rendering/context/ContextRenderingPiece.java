/*
 * Abstract rendering piece with no members of its own; the time and value context pieces extend
 * it.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.context;

import edu.gatech.psych.sonify.graphmodel.rendering.RenderingPiece;

public abstract class ContextRenderingPiece extends RenderingPiece {

	private static final long serialVersionUID = 7434435116423162745L;

}
