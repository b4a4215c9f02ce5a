/*
 * Abstract Rendering subtype that adds nothing beyond its serialization id.
 */
package edu.gatech.psych.sonify.graphmodel.rendering;

public  abstract class ElementRendering extends Rendering {

	private static final long serialVersionUID = -6379908143058902145L;

}
