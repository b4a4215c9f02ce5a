/*
 * Abstract base for value context pieces, with no members of its own.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.context;

public abstract class ValueContextRenderingPiece extends ContextRenderingPiece {

	private static final long serialVersionUID = 2311357140192856554L;
	
}
