/*
 * Holds the platform's line separator, read once from the system properties.
 */
package edu.gatech.psych.sonify.graphmodel.utilities;

public class Definitions {

	public final static String NEWLINE_STRING = (System.getProperty("line.separator"));
	
	
}
