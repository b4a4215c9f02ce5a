package edu.gatech.psych.sonify.graphmodel.reifier.translators.yml;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class YMLAbstractorTest extends TestCase {

	Graph simpleGraph;
	Graph moderateGraph;
	YMLAbstractor abstractor;
	
	@Before
	public void setUp() throws Exception {
		simpleGraph = GraphFactory.createSinglePointGraph();
		moderateGraph = GraphFactory.createLineGraph(10.0, 1.0, 0.0, 10.0, 1.0);
		abstractor = new YMLAbstractor();
	}

	@After
	public void tearDown() throws Exception {
		simpleGraph = null;
		moderateGraph = null;
		abstractor = null;
	}
	
	public void testReification() {
		YMLReifier reifier = new YMLReifier(moderateGraph);
		reifier.reifyAsUnthreaded();
		
		abstractor.setTranslationContainer(reifier.getTranslationContainer());
		abstractor.abstractAsUnthreaded();
		System.out.println(abstractor.getGraph());
	}
	
}
