/*
 * Checks two PanParser methods. Fixed-value arrays must have length max(0, len) with every slot
 * equal to the value. Mapped arrays over ascending values must start and end at the pan's minimum
 * and maximum, in the order set by the polarity.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElementList;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Pan;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class PanParserTest extends TestCase {
	PanParser parser = null;
	/**
	 * Includes negative lengths and zero, for which the fixed-value test expects an empty array;
	 * for example, -5000 gives length 0.
	 */
	int[] lengths = new int[] { 1, 2, 3, 4, 8, 16, 20, 100, 200, 500, 10000, -1,
			-5000, 0 };
	Pan pan;

	@Before
	public void setUp() {
		this.parser = new PanParser();
		this.pan = new Pan();
	}

	@After
	public void tearDown() {
		this.parser = null;
		this.pan = null;
	}

	public void testCalculateFixedValueBytes() {
		// The values -128 and -1 lie outside 0 to 127, and each must still be copied unchanged
		// into every slot.
		byte[] fixed = new byte[] { 0, 1, 20, 50, 63, 64, 65, 100, 126, 127,
				-128, -1 };
		for (int len : lengths) {
			for (byte fixedValue : fixed) {
				byte[] b = parser.calculateFixedValueBytes(fixedValue, len);
				assertEquals(Math.max(0, len), b.length);
				for (byte bb : b) {
					assertEquals(fixedValue, bb);
				}
			}
		}
	}

	public void testCalculateMappingBytes() {
		GraphPointElementList l = new GraphPointElementList();
		Double[] values = new Double[] { 0d, 10d, 15d };
		for (Double d : values) {
			l.add(new GraphPointElement("value", d));
		}

		// Minimum must not be greater than maximum
		int[] minimums = { 0, 10, 20, 100, 126, 127 };
		int[] maximums = { 127, 100, 23, 120, 127, 127 }; // hard-coded for
															// different highs,
															// lows

		Pan.Polarity[] polarities = new Pan.Polarity[] {
				Pan.Polarity.LowLeftToHighRight, Pan.Polarity.HighLeftToLowRight };
		this.pan.setActive(Pan.Active.Mapping);
		this.pan.setFixed(42);
		for (Pan.Polarity p : polarities) {
			this.pan.setPolarity(p);
			for (int i = 0; i < minimums.length; i++) {
				int minimum = minimums[i];
				int maximum = maximums[i];
				this.pan.setMinimum(minimum);
				this.pan.setMaximum(maximum);

				byte[] b = parser.calculateMappingBytes(l, pan, l.size());
				assertEquals(values.length, b.length);
				// The values 0, 10 and 15 ascend, so under LowLeftToHighRight the first byte is
				// the minimum and the last the maximum; the other polarity swaps them. For
				// example, min 20 and max 23 give 20 first and 23 last.
				byte zero = p.equals(Pan.Polarity.LowLeftToHighRight) ? (byte) minimum
						: (byte) maximum;
				byte n = p.equals(Pan.Polarity.LowLeftToHighRight) ? (byte) maximum
						: (byte) minimum;
				assertEquals(zero, b[0]);
				assertEquals(n, b[b.length - 1]);
				System.out.println(zero + " to " + n);
			}
		}
	}
}
