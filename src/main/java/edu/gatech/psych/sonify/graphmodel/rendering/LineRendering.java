/*
 * Abstract Rendering subtype that only declares a serialization id.
 */
package edu.gatech.psych.sonify.graphmodel.rendering;

public abstract class LineRendering extends Rendering {

	private static final long serialVersionUID = 6083328855947793378L;

}
