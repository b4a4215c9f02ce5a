package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfreechart;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

/**
 * These tests only check that reification runs without throwing; they make no assertions on the
 * output.
 */
public class JFreeChartReifierTest extends TestCase{
	Graph simpleGraph;
	Graph moderateGraph;
	JFreeChartReifier reifier;
	
	@Before
	public void setUp() throws Exception{
		simpleGraph = GraphFactory.createSinglePointGraph();
		moderateGraph = GraphFactory.createLineGraph(10.0, 1.0, 0.0, 10.0, 1.0);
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
	
	/**
	 * Adds a point whose first element is null to check that reification copes with it.
	 */
	public void testHangingPoints(){
		try {
			simpleGraph.getLineAt(0).addPoint(new GraphPoint(new GraphPointElement(null, Integer.valueOf(1))));
		} catch (Exception e) {
			e.printStackTrace();
		} //intentionally add in a NULL point.
		reifier.setGraph(simpleGraph);
		reifier.reifyAsUnthreaded();
	}
	
}
