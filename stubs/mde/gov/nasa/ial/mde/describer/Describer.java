/*
 * Small stand-in for the MDE library (gov.nasa.ial.mde), which no registry serves: only the members
 * that the project calls. See the README.
 */
package gov.nasa.ial.mde.describer;

import gov.nasa.ial.mde.properties.MdeSettings;
import gov.nasa.ial.mde.solver.Solver;
import gov.nasa.ial.mde.solver.symbolic.AnalyzedData;

/**
 * Gives the solver's solved data sets as plain English sentences. The stand-in writes plain text
 * whatever output format or mode is asked for.
 */
public class Describer {
	private final Solver solver;
	private final MdeSettings settings;
	private String outputFormat = "text";

	public Describer(Solver solver, MdeSettings settings) {
		this.solver = solver;
		this.settings = settings;
	}

	public void setOutputFormat(String outputFormat) {
		this.outputFormat = outputFormat;
	}

	public String getDescriptions(String mode) {
		StringBuilder text = new StringBuilder();
		for (AnalyzedData data : solver.getSolvedData()) {
			if (data.getPointCount() > 0) {
				text.append(data.getDescription()).append("\n");
			}
		}
		return text.toString().trim();
	}
}
