/*
 * Sorts a pair of references into four cases by which one is null, so callers can branch on nulls
 * before comparing.
 */
package edu.gatech.psych.sonify.graphmodel.utilities;

public class NullChecker {
	//if right is null
	//if left is null
	//if neither null
	
	public static enum NULL_POSSIBILITIES{both,first,second,none};
	
	public static boolean areBothNull(Object one, Object two){
		return one == null && two == null;
	}
	
	public static boolean areBothNotNull(Object one, Object two){
		return one != null && two != null;
	}
	
	/**
	 * Both-null is tested first; after that only one side can be null, and none means both are
	 * set.
	 */
	public static NULL_POSSIBILITIES nullCheck(Object one, Object two){
		if (areBothNull(one, two)){
			return NULL_POSSIBILITIES.both;
		}
		else if(one == null && two != null){
			return NULL_POSSIBILITIES.first;
		}
		else if(one != null && two == null){
			return NULL_POSSIBILITIES.second;
		}
		else{
			return NULL_POSSIBILITIES.none;
		}
	}
	
	
}
