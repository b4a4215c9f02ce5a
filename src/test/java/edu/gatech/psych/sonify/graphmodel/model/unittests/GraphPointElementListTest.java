package edu.gatech.psych.sonify.graphmodel.model.unittests;

import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElementList;
import edu.gatech.psych.sonify.graphmodel.model.LabelElementValue;

import junit.framework.TestCase;

public class GraphPointElementListTest extends TestCase {

	/**
	 * Null elements are kept, values of different types order one way only, and the sorted number
	 * copy leaves out every element without a number, even two in a row.
	 */
	public void testNullElementsAndMixedValues() {
		GraphPointElement label = new GraphPointElement("x", new LabelElementValue("a"));
		GraphPointElement number = new GraphPointElement("x", 2d);
		// Swapping the operands must flip the sign, so a label and a number compare the same way
		// whichever comes first.
		assertEquals(-Integer.signum(label.compareTo(number)), Integer.signum(number.compareTo(label)));
		
		GraphPointElementList list = new GraphPointElementList();
		list.add(number);
		list.add(null);
		list.add(label);
		list.add(new GraphPointElement("x", new LabelElementValue("b")));
		list.add(new GraphPointElement("x", 1d));
		assertEquals(5, list.size());
		assertNull(list.get(1));
		// The null slot and the two labels do not stop max from finding 2, the larger of the two
		// numbers.
		assertEquals(2d, list.max().getValueAsDouble());
		
		GraphPointElementList numbers = list.getCopyOfSortedNumberAndNotNullValues();
		assertEquals(2, numbers.size());
		// Sorting puts 1 before 2, although 2 was added first.
		assertEquals(1d, numbers.get(0).getValueAsDouble());
	}
}
