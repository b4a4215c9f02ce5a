/*
 * Small stand-in for the MDE library (gov.nasa.ial.mde), which no registry serves: only the members
 * that the project calls. See the README.
 */
package gov.nasa.ial.mde.solver;

import gov.nasa.ial.mde.solver.symbolic.AnalyzedData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the data sets to describe; solve analyses those added since the last solve.
 */
public class Solver {
	private final List<AnalyzedData> data = new ArrayList<AnalyzedData>();
	private final List<AnalyzedData> solved = new ArrayList<AnalyzedData>();

	public void add(AnalyzedData analyzedData) {
		data.add(analyzedData);
	}

	public void solve() {
		solved.clear();
		for (AnalyzedData d : data) {
			d.analyze();
			solved.add(d);
		}
	}

	/**
	 * True when some solved data set holds at least one point.
	 */
	public boolean anyDescribable() {
		for (AnalyzedData d : solved) {
			if (d.getPointCount() > 0) {
				return true;
			}
		}
		return false;
	}

	public List<AnalyzedData> getSolvedData() {
		return solved;
	}
}
