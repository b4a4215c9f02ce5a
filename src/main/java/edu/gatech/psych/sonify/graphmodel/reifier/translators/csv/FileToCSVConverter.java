/*
 * Reads delimited text from a file or a string into a CSV: the text is split into lines on newline
 * characters, each line is split on the delimiter, and each piece is trimmed into an entry. File
 * reading goes through getFileContents, which joins the lines back with newlines and turns any I/O
 * failure into an UncheckedIOException.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.csv;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

public class FileToCSVConverter {
    public CSV convertFromFile( String absolutePath, String delimiter ) {
        String line = getFileContents( absolutePath );
        return convertFromString( line, delimiter);
    }
    
    public CSV convertFromString( String string, String delimiter ) {
        CSV csv = new CSV();
        // String.split drops trailing empty strings, so the final newline added by getFileContents
        // makes no empty last line; a blank line in the middle becomes a line with one empty
        // entry.
        String[] lines = string.split("\n");
        for (String line : lines) {
            csv.addLine( convertStringLineToCSVLine( line , delimiter ) );
        }
        return csv;
    }
    
    private CSVLine convertStringLineToCSVLine ( String line, String delimiter ) {
        CSVLine newCSVLine = new CSVLine();
        // String.split treats the delimiter as a regular expression, and trailing empty fields are
        // dropped, so 1,2,, gives two entries.
        String[] entries = line.split( delimiter );
        for (String entry : entries) {
            newCSVLine.addEntry( this.convertStringEntryToCSVEntry( entry ) );
        }
        return newCSVLine;
    }
    
    private CSVEntry convertStringEntryToCSVEntry ( String entry ) {
        // Trimming strips spaces around each field, so "1, 2" gives entries 1 and 2; quote marks
        // are kept here and are stripped later by CSVAbstractor.
        entry = entry.trim();
        return new CSVEntry( entry );
    }
    
    private String getFileContents( String absolutePath ) {
        String returnValue = "";
        try {
            FileInputStream fstream = new FileInputStream( absolutePath );
            DataInputStream in = new DataInputStream(fstream);
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String line;
                    //Read File Line By Line
                while ((line = br.readLine()) != null)   {
                    // readLine accepts \n, \r and \r\n endings, and each line is stored with a
                    // single \n, so all three kinds of file split the same way.
                    returnValue += line + "\n";
                }
            } finally {
                //Close the input stream
                in.close();
            }
        } catch ( FileNotFoundException fnfe ) {
            // A missing file raises an exception instead of yielding an empty CSV, as
            // CSVAbstractorTest checks.
            throw new UncheckedIOException( fnfe );
        } catch ( IOException ioe ) {
            throw new UncheckedIOException( ioe );
        }
        return returnValue;
    }
}
