/*
 * Builds a graph with one line whose y values make a single peak, reifies it with a JFreeChart
 * reifier and a chart describer linked to it, and checks that the describer's text names the
 * series, counts its points and states its trend.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.jfreechart.JFreeChartReifier;

import junit.framework.TestCase;

public class ChartDescriberReifierTest extends TestCase {

	/**
	 * The describer waits for its chart reifier, then names each series with its maximum and trend;
	 * the point without a y is left out.
	 */
	public void testDescribesChartSeries() throws Exception {
		Graph g = new Graph();
		GraphLine line = new GraphLine();
		line.setLineName("peak");
		double[][] points = { { 1, 1 }, { 2, 4 }, { 3, 9 }, { 4, 4 }, { 5, 1 } };
		for (double[] point : points) {
			line.addPoint(new GraphPoint(point[0], point[1]));
		}
		line.addPoint(new GraphPoint(6.0, null));
		g.addLine(line);
		
		JFreeChartReifier chart = new JFreeChartReifier(g);
		ChartDescriberReifier describer = new ChartDescriberReifier(g);
		// The describer is given the chart reifier before either one reifies, so the chart exists
		// for the describer to use when it runs.
		describer.setChartReifier(chart);
		chart.reifyAsThreaded();
		describer.reifyAsUnthreaded();
		
		String description = describer.getDescription();
		assertTrue(description, description.startsWith("peak:\n"));
		assertTrue(description, description.contains("has 5 points"));
		// y runs 1, 4, 9, 4, 1, so it only rises up to x = 3 and only falls after it; the expected
		// text writes 9 and 3 without decimals.
		assertTrue(description, description.contains("rises to a maximum of 9 at x = 3 and falls after it"));
	}
}
