/*
 * Abstract line rendering tagged with the Context marker; it adds no members of its own.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.context;

import edu.gatech.psych.sonify.graphmodel.rendering.LineRendering;

public abstract class ValueContext extends LineRendering implements Context {

	private static final long serialVersionUID = 3870247321133088952L;
	
}
