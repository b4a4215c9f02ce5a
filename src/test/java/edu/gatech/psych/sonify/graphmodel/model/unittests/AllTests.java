/*
 * Builds a JUnit 3 suite from GraphPointTest, GraphPointListTest and GraphTest, so running it
 * skips the other test classes such as CopyTest and IdentifierTest.
 */
package edu.gatech.psych.sonify.graphmodel.model.unittests;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {

	public static Test suite() {
		TestSuite suite = new TestSuite(
				"Test for edu.gatech.psych.sonify.graphmodel.unittests");
		
		//$JUnit-BEGIN$
		suite.addTestSuite(GraphPointTest.class);
		suite.addTestSuite(GraphPointListTest.class);
		suite.addTestSuite(GraphTest.class);
		//$JUnit-END$
		return suite;
	}

}
