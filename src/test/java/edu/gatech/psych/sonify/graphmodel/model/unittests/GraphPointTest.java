package edu.gatech.psych.sonify.graphmodel.model.unittests;

import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;

import junit.framework.TestCase;

public class GraphPointTest extends TestCase {

	/**
	 * For a series of null, natural, and decimal values, attempt to create a
	 * graph point and make sure the value is retained properly.
	 */
	public void testSoundPointGoodValues() {
		// Ten values at three positions give 1,000 points, including all-null and partly null
		// ones.
		Double[] testValueSet = { null, 0d, -1d, 1d, 1000d, -93d, 13.1314d,
				-0.0013d, Double.MIN_VALUE, Double.MAX_VALUE };

		// check all combinations of three set values.
		for (Double v1 : testValueSet) {
			for (Double v2 : testValueSet) {
				for (Double v3 : testValueSet) {
					Double[] currentList = { v1, v2, v3 };
					soundPointGoodValuesIteration(currentList);
				}
			}
		}
	}

	/**
	 * A single entry of a test of a list to ensure a set of values are used to
	 * create a graph point properly.
	 * 
	 * @param values
	 *            - an array of values that should be of common type,
	 *            particularly double.
	 */
	public void soundPointGoodValuesIteration(Double[] values) {
		GraphPoint pointElements = new GraphPoint();

		// Create a graph point with the list.
		for (int x = 0; x < values.length; x++) {
			// Dimensions are named by position, "0" to "2", and added in order, so
			// getDimensionAt(x) must return the x-th one added.
			pointElements.addDimension(new GraphPointElement(new Integer(x)
					.toString(), values[x]));
		}
		
		// Each stored value must be the very object that was passed in
		for (int x = 0; x < values.length; x++) {
			// assertSame compares identity, so a copied or reboxed value fails even if numerically
			// equal.
			assertSame("Values should match for "+pointElements.getDimensionAt(x).getName(),
					pointElements.getDimensionAt(x).getValue().getValueAsObject(), values[x]);
		}
	}

}
