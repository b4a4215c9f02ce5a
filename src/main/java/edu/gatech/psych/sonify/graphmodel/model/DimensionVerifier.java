package edu.gatech.psych.sonify.graphmodel.model;

/**
 * Class used to verify that an object has a certain dimension count. For
 * example, whether a line has a certain dimension count.
 */
public class DimensionVerifier {

	// -------------------------------------------------------------------------
	// -- Methods.
	// -------------------------------------------------------------------------

	/**
	 * @param graph
	 * @param dimension_count
	 * @return true is graph has dimension less than or equal to dimension_count
	 *         (or vice versa), false otherwise.
	 */
	static public boolean doesDimensionCountEqualOrLessThan(Graph graph,
			int dimension_count) {
		// false means "less than or equal to" rather than "exactly equal".
		boolean equal_only = false;
		return doesDimensionCountEqual(graph, dimension_count, equal_only);
	}

	/**
	 * @param graph
	 * @param dimension_count
	 * @return true is graph has dimension equal to dimension_count (or vice
	 *         versa), false otherwise.
	 */
	static public boolean doesDimensionCountEqualOnly(Graph graph,
			int dimension_count) {
		boolean equal_only = true;
		return doesDimensionCountEqual(graph, dimension_count, equal_only);
	}

	/**
	 * Returns either true if graph has dimension count equal to or less than
	 * dimension_count or certain if equal_only is true, graph has lines each
	 * with dimension count equal to dimension_count. Otherwise, return false.
	 * 
	 * @param graph
	 * @param dimension_count
	 * @param equal_only
	 * @return
	 */
	static public boolean doesDimensionCountEqual(Graph graph,
			int dimension_count, boolean equal_only) {
		// Starts false, so a graph with no lines fails in both modes.
		boolean dimensionCountEqual = false;

		// For each line, ask the line whether it equals the specified dimension
		// count.
		for (GraphLine lineAt : graph.getLines()) {
			// Each line is judged by its own getDimensionCount(). Points are not inspected here.
			dimensionCountEqual = doesDimensionCountEqual(lineAt,
					dimension_count, equal_only);
			// Stops at the first line that fails, so the result is true only when every line
			// passes.
			if (!dimensionCountEqual) {
				break;
			}
		}

		return dimensionCountEqual;
	}

	/**
	 * @param line
	 * @param dimension_count
	 * @return true is line has a dimension less than or equal to
	 *         dimension_count (or vice versa), false otherwise.
	 */
	static public boolean doesDimensionCountEqualOrLessThan(GraphLine line,
			int dimension_count) {
		boolean equal_only = false;
		return doesDimensionCountEqual(line, dimension_count, equal_only);
	}

	/**
	 * @param line
	 * @param dimension_count
	 * @return true is line has a dimension equal to dimension_count (or vice
	 *         versa), false otherwise.
	 */
	static public boolean doesDimensionCountEqualOnly(GraphLine line,
			int dimension_count) {
		boolean equal_only = true;
		return doesDimensionCountEqual(line, dimension_count, equal_only);
	}

	/**
	 * Returns either true if line has dimension count equal to or less than
	 * dimension_count or certain if equal_only is true, line has dimension
	 * count equal to dimension_count. Otherwise, return false.
	 * 
	 * @param line
	 * @param dimension_count
	 * @param equal_only
	 * @return
	 */
	static public boolean doesDimensionCountEqual(GraphLine line,
			int dimension_count, boolean equal_only) {
		// line must be non-null. Its reported dimension count is compared against dimension_count.
		return compare(line.getDimensionCount(), dimension_count, equal_only);
	}

	/**
	 * @param point
	 * @param dimension_count
	 * @return true is point has a dimension less than or equal to
	 *         dimension_count (or vice versa), false otherwise.
	 */
	static public boolean doesDimensionCountEqualOrLessThan(GraphPoint point,
			int dimension_count) {
		boolean equal_only = false;
		return doesDimensionCountEqual(point, dimension_count, equal_only);
	}

	/**
	 * @param point
	 * @param dimension_count
	 * @return true is point has dimension equal to dimension_count (or vice
	 *         versa), false otherwise.
	 */
	static public boolean doesDimensionCountEqualOnly(GraphPoint point,
			int dimension_count) {
		boolean equal_only = true;
		return doesDimensionCountEqual(point, dimension_count, equal_only);
	}

	/**
	 * Returns either true if point has dimension count equal to or less than
	 * dimension_count or certain if equal_only is true, point has dimension
	 * count equal to dimension_count. Otherwise, return false.
	 * 
	 * @param point
	 * @param dimension_count
	 * @param equal_only
	 * @return
	 */
	static public boolean doesDimensionCountEqual(GraphPoint point,
			int dimension_count, boolean equal_only) {
		// Goes through getDimensionCount(point), so the point's own report is the only source of
		// its count.
		return compare(getDimensionCount(point), dimension_count, equal_only);
	}

	/**
	 * @param point
	 * @return Number of dimensions in point, as reported by the point.
	 */
	static public int getDimensionCount(GraphPoint point) {
		return point.getDimensionCount();
	}

	/**
	 * If equal_only is true, returns true if actual_count equals
	 * expected_count. Else if equal_only is false, returns true if
	 * actual_count, is less than or equal to expected_count. Otherwise, return
	 * false.
	 * 
	 * @param actual_count
	 * @param expected_count
	 * @param equal_only
	 * @return
	 */
	static private boolean compare(int actual_count, int expected_count,
			boolean equal_only) {
		boolean comparison = false;
		// The difference is expected minus actual. With expected 3 and actual 2 it is 1, which
		// passes only when lower is allowed. With actual 4 it is -1, which fails in both modes.
		int difference = expected_count - actual_count;
		if (equal_only) {
			comparison = difference == 0;
		} else {
			comparison = difference >= 0;
		}
		return comparison;
	}

}
