/*
 * Writes the inherited graph to the set file as a zip archive with two entries: the
 * Java-serialized Graph first, then its YAML text produced by a YMLReifier. reifyGraph simply
 * calls serialize, which does nothing if either the graph or the file is missing. These entry
 * names are the ones the serialization abstractor looks for.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.serialization;

import edu.gatech.psych.sonify.graphmodel.reifier.Reifier;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.yml.YMLReifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JPanel;

public class SerializationReifier extends Reifier {

    private File file = null;

    /**
     * The file is created or overwritten. If sendObject throws, the YAML entry is never written,
     * and the finally block still closes the archive.
     */
    private void serialize() throws IOException {

        if (graph == null || file == null)
            return;

        FileOutputStream fos = new FileOutputStream(file);
        ZipOutputStream zos = new ZipOutputStream(fos);

        try {
            // save the object
            sendObject(zos);

            // save the yml
            sendYML(zos);
        } finally {
            zos.close();
        }

    }

    /**
     * flush must run before closeEntry, because OutputStreamWriter holds encoded bytes in its own
     * buffer and they would otherwise land outside the entry. The writer is not closed, since that
     * would close zos as well.
     */
    private void sendYML(ZipOutputStream zos) throws IOException {
    	String yml = loadYML();
        ZipEntry zipEntryYML = new ZipEntry(SerializationConstants.GRAPH_YML_FILE_NAME);
        zos.putNextEntry(zipEntryYML);
        StringReader stringReader = new StringReader(yml);
        // The YML is written as UTF-8, which the abstractor reads back.
        Writer writer = new OutputStreamWriter(zos, StandardCharsets.UTF_8);
        int c;
        while ((c = stringReader.read()) != -1)
            writer.write(c);
        writer.flush();
        zos.closeEntry();
    }

    private void sendObject(ZipOutputStream zos) throws IOException {
    	 // add serialized Graph object to file
        ZipEntry zipEntryObj = new ZipEntry(SerializationConstants.GRAPH_OBJECT_FILE_NAME);
        zos.putNextEntry(zipEntryObj);
        // This stream is flushed but not closed, because closing it would close the zip stream
        // before the YAML entry is added.
        ObjectOutputStream oos = new ObjectOutputStream(zos);
        oos.writeObject(graph);
        oos.flush();

        zos.closeEntry();
    }

    /**
     * Runs the YAML reifier on the calling thread with display updates off, so only its text
     * output is used.
     */
    private String loadYML() {
    	// serialize the yml to compare
        YMLReifier ymlReifier = new YMLReifier(graph);
        ymlReifier.setUpdateDisplayUI(false);
        ymlReifier.reifyAsUnthreaded();
        return ymlReifier.getYaml();
    }

    @Override
    protected void reifyGraph() throws Exception {
        serialize();
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    public JPanel createBasicUI() {
        return new JPanel();
    }

    @Override
    public void updateUITranslationOkay() {
    }

}
