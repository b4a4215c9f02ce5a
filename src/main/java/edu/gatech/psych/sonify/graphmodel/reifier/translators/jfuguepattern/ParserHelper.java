/*
 * Subclass of the JFugue Parser that declares no members.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import org.jfugue.Parser;

public class ParserHelper extends Parser {
	
	
}
