/*
 * JUnit checks that the chart reifier handles a single-point graph, a generated line graph, a
 * point built with a null argument, and per-line colour choices.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfreechart;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.Line2DVisualRendering;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.Line2DVisualRenderingFactory;

import java.awt.Color;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class JFreeChartReifierTest extends TestCase{
	Graph simpleGraph;
	Graph moderateGraph;
	JFreeChartReifier reifier;
	
	@Before
	public void setUp() throws Exception{
		simpleGraph = GraphFactory.createSinglePointGraph();
		moderateGraph = GraphFactory.createLineGraph(10.0, 1.0, 0.0, 10.0, 1.0);
		// A fresh reifier for each test, so series styling from one test can't leak into another.
		reifier = new JFreeChartReifier();
	}
	
	@After
	public void tearDown() throws Exception{
		simpleGraph = null;
		moderateGraph = null;
		reifier = null;
		
	}
	
	public void testSimpleJFreeChart(){
		reifier.setGraph(simpleGraph);
		reifier.reifyAsUnthreaded();
	}
	
	public void testModerateJFreeChart(){
		reifier.setGraph(moderateGraph);
		reifier.reifyAsUnthreaded();
	}
	
	public void testHangingPoints(){
		try {
			// Appends a point built with a null first argument to the first line; the test only
			// checks that reification then returns without throwing.
			simpleGraph.getLineAt(0).addPoint(new GraphPoint(new GraphPointElement(null, Integer.valueOf(1))));
		} catch (Exception e) {
			e.printStackTrace();
		} //intentionally add in a NULL point.
		reifier.setGraph(simpleGraph);
		reifier.reifyAsUnthreaded();
	}

	/**
	 * One series per line; a line's own Line2DVisualRendering gives its paint, the others take the
	 * factory's colour for their index.
	 */
	public void testSeriesPaintsFollowLineRenderings(){
		Graph choppy = GraphFactory.createChoppyGraph();
		Line2DVisualRendering own = Line2DVisualRenderingFactory.createBasicColorRendering(Color.MAGENTA, Color.ORANGE);
		choppy.getLineAt(1).replaceRenderingOfSameType(own);
		reifier.setGraph(choppy);
		reifier.reifyAsUnthreaded();
		
		// The choppy graph gives four series, one for each line.
		assertEquals(4, reifier.getChart().getXYPlot().getDataset().getSeriesCount());
		assertEquals(Color.MAGENTA, reifier.renderer.getSeriesPaint(1));
		for(int series : new int[]{0, 2, 3}){
			// Expected colours come from the same per-index factory fallback that runRendering
			// uses for lines with no rendering of their own.
			Color expected = Line2DVisualRenderingFactory.createRendering(series).getLineSettings().getColor();
			assertEquals(expected, reifier.renderer.getSeriesPaint(series));
		}
	}
}
