/*
 * Turns paired x and y sample arrays into a plain-text visual description, using the MDE solver
 * and describer set up once at construction.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfreechart;

import gov.nasa.ial.mde.describer.Describer;
import gov.nasa.ial.mde.properties.MdeSettings;
import gov.nasa.ial.mde.solver.Solver;
import gov.nasa.ial.mde.solver.symbolic.AnalyzedData;

public class ChartDescriber {
	double[] x; double[] y;
	Solver solver;
	Describer describer;
	MdeSettings currentSettings;
	
	// IDENTIFIES THE DATA TO BE DESCRIBED
	AnalyzedData data;

	// RETRIEVE HUMAN-READABLE DESCRIPTIONS
	String graphDescription = null;
	
	public ChartDescriber(double[] x, double[] y){
		this.x = x;
		this.y = y;
		this.initialize();
	}
	
	private void initialize(){
		this.solver = new Solver();
		currentSettings = new MdeSettings("myAppsMdeProperties");
		describer = new Describer(solver, currentSettings); 
		describer.setOutputFormat("text");
		
		data = new AnalyzedData("x", "y", x, y);
	}
	
	public String getGraphDescription(){
		// The data is handed to the solver and solved on each call; when nothing is describable,
		// the last description, or null, is returned.
		solver.add(data);
		solver.solve();
		if (solver.anyDescribable()) {
			graphDescription = describer.getDescriptions("visual");
		}
		return graphDescription;
	}

}
