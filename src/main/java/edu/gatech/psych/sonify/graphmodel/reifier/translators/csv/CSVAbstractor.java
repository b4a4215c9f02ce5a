package edu.gatech.psych.sonify.graphmodel.reifier.translators.csv;

import edu.gatech.psych.sonify.graphmodel.reifier.Abstractor;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationMessage;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationMessageListener;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid.Cell;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid.CellGrid;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid.CellGridAbstractor;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid.CellList;

/**
 * CSVAbstractor extends {@link Abstractor} by converting the
 * set csv parsed from a file into a graph using a two-step process.
 * First, the set csv is converted into the {@link CellGrid}
 * structure. Then the {@link CellGridAbstractor} is used to
 * transform the grid into a usable {@link edu.gatech.psych.sonify.graphmodel.model.Graph}.
 */
public class CSVAbstractor extends Abstractor {
    /**
     * Lets the inner listener send status through this outer abstractor.
     */
    private CSVAbstractor abstractor = this;
    
    private CellGridAbstractorListener cellGridAbstractorListener = new CellGridAbstractorListener();
    
    private CSV csv = null;
    
    /**
     * Progress bands: 0 to 0.6 for CSV to grid, 0.6 to 0.98 for grid to graph, then 1 at the end.
     */
    private final double convert_csv_percent = 0.6;
    private final double set_graph_percent = 0.98;
    
    /**
     * Method executed during unthreaded or threaded abstraction through the
     * {@link Abstractor} parent class. This method converts the set CSV into
     * a grid and then into a graph, or sets no graph if there is no CSV.
     */
    protected void makeAbstractGraph() throws Exception {
        CellGrid grid = null;
        // With no CSV the graph is cleared, but completion is still reported.
        if (getCSV() == null) {
            setGraph(null);
        } else {
            sendTranslationStatus( "CSV to Grid Conversion beginning", 0.0 );
            grid = convertCSVtoGrid( getCSV() );
            sendTranslationStatus( "Converting CellGrid to Graph.", convert_csv_percent );
            CellGridAbstractor cellGridAbstractor = new CellGridAbstractor();
            // Registered before abstraction starts so that every nested progress message is
            // forwarded.
            cellGridAbstractor.addTranslationMessageListener( cellGridAbstractorListener );
            cellGridAbstractor.setGrid(grid);
            cellGridAbstractor.abstractAsUnthreaded();
            sendTranslationStatus("Setting the graph", set_graph_percent);
            setGraph( cellGridAbstractor.getGraph() );
        }
        sendTranslationStatus( "Translation Complete", 1.0 );
    }
    
    /**
     * Removes any quotation marks from a given string. Used to allow a CSV
     * abstractor to be able to read a list of numbers that have quotation marks
     * surrounding them as well as numbers that don't have those markers.
     */
    private static String parseNumber( String numberString ) {
    	StringBuffer sb = new StringBuffer();
    	for (int i=0; i<numberString.length(); i++) {
    		// Every double quote is dropped, inner ones included, so "\"1.5\"" becomes "1.5".
    		if (numberString.charAt(i) != '"') sb.append( numberString.charAt(i) );
    	}
    	return new String( sb );
    }
    
    /**
     * Takes each line in the set CSV and converts each to a CellList that is then used
     * to create a CellGrid.
     */
    private CellGrid convertCSVtoGrid( CSV csv ) {
        CellGrid cellGrid = new CellGrid();
        int numberOfLines = csv.getLineCount();
        // Each row advances progress equally. For example, 3 lines gives 0.2 per row, reported as
        // 0.2, 0.4 and 0.6.
        double percentEach = convert_csv_percent / numberOfLines;
        double currentPercent = 1 * percentEach;
        for (CSVLine line : csv.getLines()) {
            CellList row = new CellList();
            for (CSVEntry entry : line.getEntries()) {
                row.add( new Cell( parseNumber( entry.getText() ) ) );
            }
            cellGrid.addRow( row );
            sendTranslationStatus("Added Row to Grid.", currentPercent);
            currentPercent += percentEach;
        }
        return cellGrid;
    }

    // --------------------------------------------------------------
    // Getter/Setters for Object Data
    // --------------------------------------------------------------
    
    /**
     * Sets the CSV that is the basis for construction of the
     * resulting graph of this abstractor.
     */
    public void setCSV( CSV newCSV ) {
        csv = newCSV;
    }
    
    public CSV getCSV() {
        return csv;
    }
    
    // --------------------------------------------------------------
    // CellGridAbstractorListener class
    // (Inner class of CSVAbstractor)
    // --------------------------------------------------------------
    
    /**
     * CellGridAbstractorListener listens for translation messages given from
     * the CellGridAbstractor as it is building the Graph instance. 
     */
    class CellGridAbstractorListener implements TranslationMessageListener {
        public void messageReceived(TranslationMessage message) {
            double percent;
            // A message without a percent is treated as 0.
            if (message.getPercent() != null) percent = message.getPercent();
            else percent = 0;
            String messageString = message.getMessage();
            switch ( message.getTranslationStatus() ) {
                case translate:
                    sendTranslationMessage( messageString, percent );
                    break;
                // Both update and available count as full nested progress.
                case update:
                    sendTranslationMessage( messageString, 1 );
                    break;
                case available:
                    sendTranslationMessage( messageString, 1 );
                    break;
            }
        }
        /**
         * Sends a translation message from CSVAbstractor with the CellGridAbstractor's
         * messages and percentages within it.
         */
        private void sendTranslationMessage( String messageString, double percent ) {
            messageString = "CellGrid abstraction process: " + messageString;
            // Maps nested 0..1 into 0.6..0.98. For example, 0.5 becomes 0.6 + 0.5 * 0.38 = 0.79.
            percent = convert_csv_percent + ( percent * ( set_graph_percent - convert_csv_percent ) );
            abstractor.sendTranslationStatus(messageString, percent);
        }
    } // end of cellgrid abstractor listener
    
}
