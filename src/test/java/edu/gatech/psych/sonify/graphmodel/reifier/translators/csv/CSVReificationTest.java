/*
 * Reifies factory-made graphs into CellGrids in setUp, then checks how CSVParser and CSVReifier
 * turn graphs into CSV rows. The two grid tests only print the grid and its CSV for inspection,
 * while the last test compares the actual row text.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.csv;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid.CellGrid;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid.CellGridReifier;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class CSVReificationTest extends TestCase {
    Graph simpleGraph;
    Graph moderateGraph;
    CellGrid simpleGrid;
    CellGrid moderateGrid;
    CSV csv;
    
    @Before
    public void setUp() throws Exception {
        simpleGraph = GraphFactory.createSinglePointGraph();
        moderateGraph = GraphFactory.createLineGraph( 10, 1, 0, 10, 1 );
        CellGridReifier reifier = new CellGridReifier();
        reifier.setGraph( simpleGraph );
        reifier.reifyAsUnthreaded();
        simpleGrid = reifier.getGrid();
        
        // One CellGridReifier is reused for both graphs; each grid is read right after its own
        // run, before the next setGraph.
        reifier.setGraph(moderateGraph);
        reifier.reifyAsUnthreaded();
        moderateGrid = reifier.getGrid();
        csv = new CSV();
    }
    
    @After
    public void tearDown() throws Exception {
        simpleGraph = null;
        moderateGraph = null;
        simpleGrid = null;
        moderateGrid = null;
        csv = null;
    }
    
    public void testSimpleGridToCSVConversion() {
        csv = CSVParser.convertGridToCSV( simpleGrid );
        System.out.println(simpleGrid);
        System.out.println(csv);
    }
    
    public void testModerateGridToCSVConversion() {
        csv = CSVParser.convertGridToCSV( moderateGrid );
        System.out.println(moderateGrid);
        System.out.println(csv);
    }
    
    /**
     * The reifier writes one line per row: x, then each line's value, empty where it has none.
     */
    public void testCSVReifierWritesRows() {
        CSVReifier reifier = new CSVReifier( GraphFactory.createChoppyGraph() );
        reifier.reifyAsUnthreaded();
        // Trimming removes the final newline, so splitting on the newline string that CSV uses
        // gives one element per row.
        String[] rows = reifier.getCSV().getCSVAsString().trim().split( CSV.NEWLINE_STRING );
        assertEquals( 9, rows.length );
        // Every entry is quoted, and entries are joined by a comma and a space.
        assertEquals( "\"1.0\", \"10.0\", \"5.0\", \"3.0\", \"4.0\"", rows[0] );
        // In row two only x and the first line have values; the other three lines have none there
        // and come out as empty quoted entries.
        assertEquals( "\"2.0\", \"20.0\", \"\", \"\", \"\"", rows[1] );
    }
}
