/*
 * Abstract Rendering subtype carrying nothing but its serialization id.
 */
package edu.gatech.psych.sonify.graphmodel.rendering;

public abstract class PointRendering extends Rendering {

	private static final long serialVersionUID = -2181674045682008330L;

}
