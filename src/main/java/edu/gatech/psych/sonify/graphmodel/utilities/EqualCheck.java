/*
 * Settles equality from nulls alone and leaves the value comparison to the caller when both
 * arguments are set.
 */
package edu.gatech.psych.sonify.graphmodel.utilities;

public class EqualCheck {
	

	
	public static enum EQUAL{EQUAL,UNEQUAL,INDETERMINATE};
	
	/**
	 * Returns null when neither argument is null.
	 */
	public static Boolean equalCheck(Object one, Object two){

		Boolean equal = null;
		
		NullChecker.NULL_POSSIBILITIES nullPossibilities = NullChecker.nullCheck(one, two);
		
		switch(nullPossibilities){
		// Case first falls through into second, so a null on either side alone gives false.
		case first: 
		case second: equal = false; break;
		case both: equal = true; break;
		default: break;
		}
		
		return equal;
	}
	
}
