package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import edu.gatech.psych.sonify.graphmodel.model.GraphPointElementList;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointList;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Pan;

/**
 * Creates a series of Pan values based on settings in the Pan class and point
 * data from the GraphPointList
 */
public class PanParser {

	/** null constructor */
	public PanParser() {
	}

	/** Calculate the bytes for this pan line */
	public byte[] calculatePanBytes(GraphPointList points, Pan p) {
		// The result length is the number of points, whatever mode is chosen.
		byte[] bytes = new byte[points.size()];
		int len = bytes.length;
		switch (p.getActive()) {
		case FixedValue:
			bytes = this.calculateFixedValueBytes((byte) p.getFixed(), len);
			break;
		case Mapping:
			// Mapping uses only the point elements chosen by the pan's points identifier.
			bytes = this.calculateMappingBytes(points.loadRelevantElements(p
					.getPointsIdentifier()), p, len);
			break;
		case OverTime:
			bytes = this.calculateOverTimeBytes(p, len);
			break;
		case Sweep:
			bytes = this.initiateSweep(p, len);
			break;
		}
		return bytes;
	}

	/**
	 * Create a byte array full of a static Fixed value, with length equal to
	 * the given length
	 */
	public byte[] calculateFixedValueBytes(byte fixed, int len) {
		return SettingsCalculator.calculateFixed(fixed, len);
	}

	/**
	 * Create a byte array by evenly distributing the Pan between high and low
	 * based on GraphLine points
	 */
	public byte[] calculateMappingBytes(GraphPointElementList points, Pan p,
			int len) {
		byte[] bytes;
		// In global mode the mapping scales against the graph-wide max and min, not just this
		// line's range.
		if (GraphParser.getGlobalMappingState()) {
			bytes = SettingsCalculator.calculateGlobalMapping(points, p,
					(byte) p.getFixed(), p.getPolarity().equals(
							Pan.Polarity.LowLeftToHighRight), len,
					GraphParser.getGlobalMax(), GraphParser.getGlobalMin());
		} else {
			bytes = SettingsCalculator.calculateMapping(points, p,
					(byte) p.getFixed(), p.getPolarity().equals(
							Pan.Polarity.LowLeftToHighRight), len);
		}
		return bytes;
	}

	/**
	 * Create a byte array by evenly distributing the Pan between high and low
	 * over time
	 */
	public byte[] calculateOverTimeBytes(Pan p, int len) {
		return SettingsCalculator.calculateOverTime(p.getRange(),
				p.getMinimum(), p.getPolarity().equals(
						Pan.Polarity.LowLeftToHighRight), len);
	}

	/**
	 * A sweep reuses the over-time calculation, with direction true for every polarity except
	 * HighLeftToLowRight.
	 */
	public byte[] initiateSweep(Pan p, int len) {
		return SettingsCalculator.calculateOverTime(p.getRange(),
				p.getMinimum(), !p.getPolarity().equals(
						Pan.Polarity.HighLeftToLowRight), len);
	}
}
