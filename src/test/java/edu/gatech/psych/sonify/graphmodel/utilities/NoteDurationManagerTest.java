package edu.gatech.psych.sonify.graphmodel.utilities;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class NoteDurationManagerTest extends TestCase {
	
	
	NoteDurationManager manager;
	@Before
	public void setUp(){
		this.manager = new NoteDurationManager();
	}
	@After
	public void tearDown(){
		this.manager = null;
	}

	/**
	 * Expects every ratio to round to 1.0. This holds only when the points are evenly spaced in
	 * dimension 0.
	 */
	public void testBellCurveGraphNoteDuration(){
		Graph graph = GraphFactory.createBellCurveGraph();
		manager.installPoints(graph.getLineAt(0).getPointsAsList());
		for(NoteDuration note : manager.getNoteDurations()){
			//round to avoid rounding error
			assertEquals(Double.valueOf(note.getDurationRounded()),Double.valueOf(1.0));
		}

	}
	
	public void testChoppyGraphNoteDuration(){
		//TODO add to a single graph and test that all transfer appropriately
		Graph graph = GraphFactory.createChoppyGraph();
		for(GraphLine line : graph.getLines()){
		
			// Reuses one manager. installPoints clears the previous line's durations.
			manager.installPoints(line.getPointsAsList());
			
			//check durations made correctly cuz size is right
			assertEquals(manager.getNoteDurations().size(), graph.getRowCount()-2); 
		}

	}
}
