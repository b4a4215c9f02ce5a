/*
 * Abstract Rendering subtype with no members of its own except a serialization id.
 */
package edu.gatech.psych.sonify.graphmodel.rendering;

public abstract class GraphRendering extends Rendering {

	private static final long serialVersionUID = -2907718221843296993L;

}
