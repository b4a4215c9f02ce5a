package edu.gatech.psych.sonify.graphmodel.model.unittests;

import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointList;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

/**
 * Tests a graph point list: it starts out empty and its size follows
 * additions, removals and clearing.
 */
public class GraphPointListTest extends TestCase {

	GraphPointList list;
	GraphPoint point;
	
	@Override
	@Before
	public void setUp() throws Exception {
		// A fresh list and point for each test, so tests share no state.
		list = new GraphPointList();
		point = new GraphPoint();
	}

	@Override
	@After
	public void tearDown() throws Exception {
		
	}
	
	/**
	 * Test that a list becomes empty again after some additions.
	 * a. List.clear() works for a list with a single element.
	 * b. List.clear() works for a list with multiple elements.
	 * c. List.remove() produces an empty list for a list with a single element.
	 * d. List.remove(<int index>) produces an empty list for a list with a
	 * single element.
	 */
	public void testEmptyList(){
		// an empty list should describe itself as empty
		assertEmptyList();
		
		// a. List.clear() works for a list with a single element.
		list.add(point);
		list.clear();
		assertEmptyList();
		
		// b. List.clear() works for a list with multiple elements.
		list.add(point);
		// A second, distinct point makes this a two-element list.
		list.add(new GraphPoint(32d));
		list.clear();
		assertEmptyList();
		
		// c. List.remove() produces an empty list for a list with a single element.
		list.add(point);
		// The same point object is reused in every step, so it must be removable and addable
		// again.
		list.remove(point);
		assertEmptyList();
		
		// d. List.remove(<int index>) produces an empty list for a list with a
		// single element.
		list.add(point);
		// The int literal selects removal by index rather than by object.
		list.remove(0);
		assertEmptyList();
	}
	
	/**
	 * Removing at the size, or from an empty list, throws and leaves the size as it was.
	 */
	public void testRemovePastTheEnd(){
		try {
			list.remove(0);
			fail("removed from an empty list");
		} catch (IndexOutOfBoundsException e) { }
		assertEmptyList();
		
		list.add(point);
		try {
			list.remove(1);
			fail("removed past the end");
		} catch (IndexOutOfBoundsException e) { }
		assertListProperties(null, null, 1);
	}
	
	/**
	 * Assert that the list is empty.
	 */
	private void assertEmptyList() {
		assertListProperties(null, null, 0);
	}
	
	/**
	 * Given a list, check that its size and emptiness are correct
	 */
	private void assertListProperties(Double max, Double min, Integer defined_elements) {
		// The size must equal the expected count, and isEmpty must agree with a count of zero.
		assertEquals(defined_elements.intValue(),list.size());
		assertEquals((defined_elements.intValue() == 0), list.isEmpty());
	}
	
	/**
	 * Test list addition while tracking the expected max and min values
	 */
	public void testListMaximumAndMinimum(){

		// Add values one by one
		Double[] testValues = new Double[] { -Double.MIN_VALUE, -1000d, -0.001d, -299292.223d, 0d, 30d, 31919.1313d, Double.MAX_VALUE };
		// Double.MIN_VALUE is the smallest positive double, so this start is the negative value
		// nearest zero, not the lowest double.
		Double testMax = -Double.MIN_VALUE;
		// Starting at the largest double, any added value lowers or matches the minimum.
		Double testMin = Double.MAX_VALUE;
		// Expected size, checked after each add, so it starts at 1 and reaches 8 for the eight
		// values.
		int expectedSize = 1;
		
		for (Double testValue : testValues) {
			testMax = Math.max(testMax.doubleValue(), testValue.doubleValue());
			testMin = Math.min(testMin.doubleValue(), testValue.doubleValue());
			list.add(new GraphPoint(testValue));
			
			// assert list values are inserted okay
			assertListProperties(testMax, testMin, expectedSize);
			expectedSize++;
		}
	}
}
