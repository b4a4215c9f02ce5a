/*
 * Writes factory graphs to "object.ssp" in the working directory with a SerializationReifier. The
 * tests check only that no exception escapes, and the size test also prints the archive size as
 * the graph grows.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.serialization;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;

import java.io.File;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class SerializationTest extends TestCase {

    Graph simpleGraph;
    Graph moderateGraph;
    Graph accelerationGraph;

    SerializationReifier reifier;
    SerializationAbstractor abstractor;

    File file;

    @Override
    @Before
    public void setUp() throws Exception {
        simpleGraph = GraphFactory.createSinglePointGraph();
        moderateGraph = GraphFactory.createLineGraph(10.0, 1.0, 0.0, 10.0, 1.0);

        reifier = new SerializationReifier();
        abstractor = new SerializationAbstractor();
        file = new File("object.ssp");
    }

    @Override
    @After
    public void tearDown() throws Exception {
        simpleGraph = null;
        moderateGraph = null;
        reifier = null;
    }

    /*
     * ----- Reification Tests -----
     */
    public void testReification() {
        reifier.setGraph(simpleGraph);
        reifier.setFile(file);
        reifier.reifyAsUnthreaded();
    }

    public void testReificationSize() {
        reifier.setGraph(simpleGraph);
        reifier.setFile(file);

        // grow doubles from 2 up to 8192. Each round appends grow points at time grow with value
        // 10, then rewrites the file and prints its size in KB, with bytes divided by 1000.
        for (int grow = 2; grow < 10000; grow *= 2) {
            // Once the row count reaches 9999, later rounds add no points but still rewrite the
            // file.
            for (int ii = 0; ii < grow && simpleGraph.getRowCount() < 9999; ii++) {
                try {
                    simpleGraph.getLineAt(0).addPoint(new GraphPoint(Double.valueOf(grow), Double.valueOf(10.0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Display updates are turned off so each reification only writes the archive.
            reifier.setUpdateDisplayUI(false);
            reifier.reifyAsUnthreaded();
            System.out.println("RC="+simpleGraph.getRowCount() + "; \tSize in KB is " + file.length() / 1000);
        }

    }

}
