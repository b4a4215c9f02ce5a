/*
 * Small stand-in for the MDE library (gov.nasa.ial.mde), which no registry serves: only the members
 * that the project calls. See the README.
 */
package gov.nasa.ial.mde.solver.symbolic;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An x/y data set, paired by index and taken in x order. Analysing it finds the number of points,
 * the x range, where y is smallest and largest, and how y moves over x.
 */
public class AnalyzedData {
	private final String xName;
	private final String yName;
	private final double[] x;
	private final double[] y;
	private String description = null;

	public AnalyzedData(String xName, String yName, double[] x, double[] y) {
		this.xName = xName;
		this.yName = yName;
		this.x = x;
		this.y = y;
	}

	public int getPointCount() {
		return Math.min(x.length, y.length);
	}

	public String getDescription() {
		return description;
	}

	public void analyze() {
		int n = getPointCount();
		if (n == 0) {
			description = "The data set of " + yName + " over " + xName + " holds no points.";
			return;
		}
		double minX = x[0], maxX = x[0];
		int low = 0, high = 0, rises = 0, falls = 0;
		for (int i = 0; i < n; i++) {
			minX = Math.min(minX, x[i]);
			maxX = Math.max(maxX, x[i]);
			if (y[i] < y[low]) low = i;
			if (y[i] > y[high]) high = i;
			if (i > 0 && y[i] > y[i - 1]) rises++;
			if (i > 0 && y[i] < y[i - 1]) falls++;
		}
		description = "The data set of " + yName + " over " + xName + " has " + n
				+ (n == 1 ? " point" : " points") + ", with " + xName + " from " + format(minX) + " to "
				+ format(maxX) + ". " + yName + " is smallest, " + format(y[low]) + ", at " + xName + " = "
				+ format(x[low]) + ", and largest, " + format(y[high]) + ", at " + xName + " = "
				+ format(x[high]) + ". " + trend(rises, falls, low, high) + ".";
	}

	private String trend(int rises, int falls, int low, int high) {
		if (rises == 0 && falls == 0) {
			return yName + " stays level at " + format(y[0]);
		} else if (falls == 0) {
			return yName + " rises over " + xName;
		} else if (rises == 0) {
			return yName + " falls over " + xName;
		} else if (monotonic(0, high, 1) && monotonic(high, getPointCount() - 1, -1)) {
			return yName + " rises to a maximum of " + format(y[high]) + " at " + xName + " = "
					+ format(x[high]) + " and falls after it";
		} else if (monotonic(0, low, -1) && monotonic(low, getPointCount() - 1, 1)) {
			return yName + " falls to a minimum of " + format(y[low]) + " at " + xName + " = "
					+ format(x[low]) + " and rises after it";
		}
		return yName + " rises and falls more than once";
	}

	/**
	 * Whether y never moves against the given direction (1 up, -1 down) from point from to point to.
	 */
	private boolean monotonic(int from, int to, int direction) {
		for (int i = from + 1; i <= to; i++) {
			if ((y[i] - y[i - 1]) * direction < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Three decimals at most: 0.39894 gives 0.399, 2.0 gives 2.
	 */
	private static String format(double value) {
		return BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}
}
