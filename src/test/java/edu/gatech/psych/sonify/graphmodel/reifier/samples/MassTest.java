/*
 * Checks the main window end to end. The test builds a Mass, checks its tabs and the number of
 * reifiers, and waits for every reifier to finish. It records each translation, installs the
 * choppy graph and waits again. Every reifier must then hold the new graph and a new translation
 * object, except the chart reifier, which is checked by its series count instead. The CSV reifiers
 * are also checked for one expected row of values.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.samples;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.reifier.Reifier;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.csv.CSVReifier;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.jfreechart.JFreeChartReifier;

import java.util.Vector;

import junit.framework.TestCase;

/**
 * Builds the main window; needs a display.
 */
public class MassTest extends TestCase {

	/**
	 * The window has the Overview tab and one per reifier; after choosing another graph, every
	 * reifier of both sets has reified it anew.
	 */
	public void testTabsAndGraphChoice() throws Exception {
		Mass mass = new Mass();
		assertEquals(8, mass.tabbedPane.getTabCount());
		assertEquals("Overview", mass.tabbedPane.getTitleAt(0));
		assertEquals("CSVReifier", mass.tabbedPane.getTitleAt(1));
		// There are 14 reifiers against 7 reifier tabs, since the tests below treat them as two
		// sets.
		assertEquals(14, mass.reifications.size());
		waitForReifications(mass);
		
		Vector<Object> before = new Vector<Object>();
		for (Reifier reifier : mass.reifications) {
			before.add(reifier.getReificationContainer().getTranslation());
		}
		Graph choppy = GraphFactory.createChoppyGraph();
		mass.installAndRunGraph(choppy);
		waitForReifications(mass);
		
		for (int i = 0; i < mass.reifications.size(); i++) {
			Reifier reifier = mass.reifications.get(i);
			assertSame(choppy, reifier.getGraph());
			if (reifier.getClass() == JFreeChartReifier.class) {
				assertEquals(4, ((JFreeChartReifier) reifier).getChart().getXYPlot().getDataset().getSeriesCount());
			} else {
				// assertNotSame compares references, so each reifier must have stored a different
				// translation object than before the graph change.
				assertNotSame(reifier.getClass().getSimpleName(), before.get(i), reifier.getReificationContainer().getTranslation());
			}
			if (reifier instanceof CSVReifier) {
				// Any reifier that is a CSVReifier must have the choppy graph's values in its CSV
				// text as quoted decimals.
				assertTrue(((CSVReifier) reifier).getCSV().getCSVAsString().contains("\"1.0\", \"10.0\", \"5.0\", \"3.0\", \"4.0\""));
			}
		}
		mass.dispose();
	}
	
	/**
	 * Waits on the reifiers in turn, with one 60-second deadline shared by all of them. A reifier
	 * is done when it is no longer translating and is marked translated. Past the deadline, the
	 * assert fails with the reifier's class name.
	 */
	private void waitForReifications(Mass mass) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		for (Reifier reifier : mass.reifications) {
			while ((reifier.isTranslating() || !reifier.isTranslated()) && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			assertTrue(reifier.getClass().getSimpleName(), reifier.isTranslated());
		}
	}
}
