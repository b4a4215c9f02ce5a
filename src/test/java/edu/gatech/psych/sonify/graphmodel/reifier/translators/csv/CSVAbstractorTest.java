/*
 * Runs files from res/test_files/csv_abstractor through FileToCSVConverter and CSVAbstractor and
 * checks the resulting graph. A TranslationProgressBar in a small window shows progress: setUp
 * opens the window before each test, and tearDown disposes of it. testFile attaches the bar as a
 * listener only for the length of one unthreaded abstraction.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.csv;

import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationProgressBar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.UncheckedIOException;

import javax.swing.JFrame;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class CSVAbstractorTest extends TestCase {
    String filePath;
    String simpleFileName;
    String longFileName;
    
    TranslationProgressBar progressBar;
    JFrame frame;
    
    @Before
    public void setUp() {
        // Relative path, resolved against the working directory the tests run in.
        filePath = "res/test_files/csv_abstractor";
        simpleFileName = "simple.csv";
        longFileName = "long.csv";
        frame = new JFrame();
        progressBar = new TranslationProgressBar();
        frame.getContentPane().setLayout( new BorderLayout() );
        frame.getContentPane().add( progressBar, BorderLayout.CENTER );
        // With EXIT_ON_CLOSE, closing this window by hand ends the JVM running the tests.
        frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        frame.setPreferredSize( new Dimension(300,100) );
        frame.pack();
        frame.setVisible(true);
    }
    
    @After
    public void tearDown() {
        frame.dispose();
        progressBar = null;
    }
    
    public void testSimpleFile() {
        testFile ( filePath + "/" + simpleFileName, "," );
    }
    
    public void testLongFile() {
        testFile ( filePath + "/" + longFileName, "," );
    }
    
    /**
     * Each row becomes a point of the first line holding the row's numbers.
     */
    public void testFileNumbersBecomePoints() {
        CSVAbstractor abstractor = new CSVAbstractor();
        abstractor.setCSV( new FileToCSVConverter().convertFromFile( filePath + "/" + simpleFileName, "," ) );
        abstractor.abstractAsUnthreaded();
        // Each row of simple.csv ends up as a point of the graph's first line, six points in all:
        // point 2 holds 2.0 and 4.0 in its first two dimensions, and point 5 holds 4.5 in its
        // second.
        GraphLine line = abstractor.getGraph().getLineAt( 0 );
        assertEquals( 6, line.getPointCount() );
        assertEquals( 2.0, line.getPointAt( 2 ).getDimensionAt( 0 ).getValueAsDouble() );
        assertEquals( 4.0, line.getPointAt( 2 ).getDimensionAt( 1 ).getValueAsDouble() );
        assertEquals( 4.5, line.getPointAt( 5 ).getDimensionAt( 1 ).getValueAsDouble() );
    }
    
    /**
     * A CSV holds the lines it is built with, and a missing file fails instead of giving an empty
     * CSV.
     */
    public void testGivenLinesAndMissingFile() {
        // Two empty lines still count as two lines.
        assertEquals( 2, new CSV( new CSVLine(), new CSVLine() ).getLineCount() );
        try {
            new FileToCSVConverter().convertFromFile( filePath + "/missing.csv", "," );
            fail( "a missing file gave a CSV" );
        } catch ( UncheckedIOException e ) { }
    }
    
    /**
     * Asserts nothing; it passes as long as reading and abstraction throw no exception.
     */
    private void testFile ( String fileName, String delimiter ) {
        FileToCSVConverter converter = new FileToCSVConverter();
        CSV csv = converter.convertFromFile( fileName , delimiter );
        CSVAbstractor abstractor = new CSVAbstractor();
        abstractor.addTranslationMessageListener( progressBar );
        abstractor.setCSV( csv );
        abstractor.abstractAsUnthreaded();
        abstractor.removeTranslationMessageListener( progressBar );
    }
}
