/*
 * Converts a Graph into a CSV in two steps: CellGridReifier first builds a CellGrid from the
 * graph, then CSVParser turns that grid into a CSV, which is stored in a TranslationContainer.
 * Progress from the inner reifier is relayed through messageReceived into this reifier's own
 * status messages. After translation, updateUITranslationOkay writes the CSV line by line into a
 * read-only monospaced text area, which createBasicUI must have built first.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.csv;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.reifier.Reifier;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationContainer;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationMessage;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationMessageListener;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid.CellGrid;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid.CellGridReifier;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CSVReifier extends Reifier implements TranslationMessageListener {
    
    JTextArea textArea;
    
    /**
     * Progress marks: the grid step runs from 0.02 to 0.10, CSV building from 0.10 to 0.20, and
     * the UI update from 0.22 up to 1.
     */
    private final double cellgrid_start_percent = 0.02;
    private final double csv_start_percent = 0.10;
    private final double csv_complete_percent = 0.20;
    private final double update_start_percent = 0.22;
    
    public CSVReifier() {
        initialize( null );
    }
    
    public CSVReifier( Graph newGraph ) {
        initialize( newGraph );
    }
    
    private void initialize( Graph newGraph ) {
        setGraph( newGraph );
    }
    
    protected void reifyGraph() throws Exception {
        // With no graph, no status is sent and no new container is set.
        if ( getGraph() == null ) { return; }
        sendTranslationStatus("Converting graph to CellGrid", cellgrid_start_percent);
        CellGridReifier reifier = new CellGridReifier();
        reifier.setUpdateDisplayUI(false);
        reifier.addTranslationMessageListener(this);
        reifier.setGraph(getGraph());
        // Runs on this thread, so the grid is ready on the next line; the inner reifier's progress
        // reaches messageReceived while it runs.
        reifier.reifyAsUnthreaded();
        CellGrid newGrid = reifier.getGrid();
        sendTranslationStatus( "Converting grid to CSV", csv_start_percent );
        CSV newCSV = CSVParser.convertGridToCSV( newGrid );
        sendTranslationStatus( "Setting completed CSV", csv_complete_percent );
        setTranslationContainer( new TranslationContainer( newCSV ) );
        sendTranslationStatus( "Translation complete", update_start_percent );
    }
    
    /**
     * Returns null when no translation is stored or the stored translation is not a CSV.
     */
    public CSV getCSV() {
        CSV returnValue = null;
        TranslationContainer container = getTranslationContainer();
        if (    container != null && 
                container.getTranslation() instanceof CSV ) {
            returnValue = (CSV) container.getTranslation();
        }
        return returnValue;
    }
    
    /**
     * Must run before updateUITranslationOkay, which writes into the text area created here;
     * displayUI comes from the Reifier parent.
     */
    public JPanel createBasicUI() {
        textArea = new JTextArea(5,5);
        textArea.setFont( new Font( "Courier", Font.PLAIN, 12 ) );
        textArea.setEditable( false );
        JScrollPane scrollPane = new JScrollPane(textArea);
        displayUI.setLayout( new BorderLayout() );
        displayUI.add( scrollPane, BorderLayout.CENTER );
        return displayUI;
    }
    
    public void updateUITranslationOkay() {
        sendUpdateStatus( "Updating UI", update_start_percent );
        final CSV csvToText = getCSV();
        if (csvToText != null) {
            // The area is made editable only while the text is replaced and is locked again
            // afterwards.
            textArea.setEditable( true );
            textArea.setText( "" );
            sendUpdateStatus( "Updating UI: setting text area", update_start_percent );
            int lineCount = csvToText.getLineCount();
            // Each line gets an equal share of the UI progress; with 4 lines the shares passed on
            // are 0, 0.25, 0.5 and 0.75. A CSV with no lines gives an infinite increment, but then
            // the loop body never runs.
            double percentIncrement = 1 / (double) lineCount;
            double currentPercent = 0;
            for ( CSVLine line : csvToText.getLines() ) {
                addCSVLineToTextArea( line, currentPercent );
                currentPercent += percentIncrement;
            }
            textArea.setEditable( false );
        }
        sendUpdateStatus( "Updating UI: complete", 1.0 );
    }
    
    private void addCSVLineToTextArea( CSVLine csvLine, double currentPercent ) {
        // The band from update_start_percent to 1 and this line's share are handed to
        // calculateReboundedPercent; for the third of 4 lines the arguments are 0.22, 1 and 0.5.
        sendUpdateStatus( "Updating UI: setting text area", calculateReboundedPercent( update_start_percent, 1, currentPercent ) );
        textArea.append( csvLine.getLine() );
        textArea.append( CSV.NEWLINE_STRING );
    }
    
    /**
     * Method to listen to messages reported from CellGridReifier as part of two-step reification process.
     */
    public void messageReceived(TranslationMessage message) {
        // Messages without a percent are dropped; the others are reported under a fixed text, with
        // the inner percent passed to calculateReboundedPercent along with the 0.02 to 0.10 band.
        Double percent = message.getPercent();
        if ( percent != null ) {
            sendTranslationStatus( "Converting cellgrid", calculateReboundedPercent( cellgrid_start_percent, csv_start_percent, percent ) );
        }
    }
}
