/*
 * Abstract graph rendering tagged with the Context marker; it adds no members beyond its serial
 * version.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.context;

import edu.gatech.psych.sonify.graphmodel.rendering.GraphRendering;

public abstract class TimeContext extends GraphRendering implements Context {

	private static final long serialVersionUID = 3620712652654603385L;
	
}
