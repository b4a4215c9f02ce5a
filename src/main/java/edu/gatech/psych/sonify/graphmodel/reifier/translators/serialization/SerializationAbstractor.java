/*
 * Reads back a zip archive that holds a Java-serialized Graph entry and a YAML text entry, setting
 * the inherited graph from the first and keeping the second as a string. makeAbstractGraph runs
 * deserialize, which opens the file and walks its entries in receiveObject, sending each one by
 * name to convertToObject or loadYML while reporting progress. convertToObject only loads classes
 * whose names pass isGraphContentClass. verifyObject is meant to be called afterwards: it rebuilds
 * a graph from the stored YAML and compares it with the deserialized one.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.serialization;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.reifier.Abstractor;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.yml.YMLAbstractor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SerializationAbstractor extends Abstractor {

    /**
     * With no file set, deserialize returns at once, with no status messages, and the graph is
     * left as it was.
     */
    private File file = null;

    /**
     * Stays false until verifyObject finds both parts loaded and equal, and nothing here resets
     * it.
     */
    boolean verified = false;

    // unzipped file contents...
    private String yml = null;
    private Graph ymlGraph = null;

    /**
     * Any ClassNotFoundException is wrapped as an IOException. The finally block closes the zip
     * stream, and with it the file stream, even on failure, but "Completed translation" is only
     * sent on success.
     */
    private void deserialize() throws IOException {
        if (file == null)
            return;

        sendTranslationStatus("Starting serialization", .01);
        FileInputStream fis = new FileInputStream(file);

        sendTranslationStatus("Starting serialization", .02);
        ZipInputStream zis = new ZipInputStream(fis);

        sendTranslationStatus("Starting serialization", .03);
        try {
            receiveObject(zis);
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        } finally {
            sendTranslationStatus("Cleaning up", .98);
            zis.close();
        }

        sendTranslationStatus("Completed translation", 1.0);
    }

    private void receiveObject(ZipInputStream zis) throws IOException, ClassNotFoundException {
        sendTranslationStatus("Opening compressed files ", .1);
        ZipEntry zipEntry;

        // Entries with other names are skipped, because getNextEntry moves past unread data. A
        // repeated name overwrites the earlier result. If neither name appears, graph and yml keep
        // their old values.
        while ((zipEntry = zis.getNextEntry()) != null) {
            // if contents are graph object
            if (zipEntry.getName().equals(SerializationConstants.GRAPH_OBJECT_FILE_NAME)) {
                sendTranslationStatus("Converting serialized Graph", .2);

                convertToObject(zis);
                sendTranslationStatus("Converting serialized Graph complete", .5);

            }
            // if contents are yml
            else if (zipEntry.getName().equals(SerializationConstants.GRAPH_YML_FILE_NAME)) {
                sendTranslationStatus("Loading YML", .5);
                // getSize returns -1 when the archive does not record the entry's size, and
                // loadYML handles that case.
                yml = loadYML(zis, zipEntry.getSize());
                sendTranslationStatus("Loading YML complete", .8);
            }
        }
        sendTranslationStatus("Opening compressed files complete", .85);
    }

    private String loadYML(ZipInputStream zis, long zipEntrySize) throws IOException {
        // The bytes are gathered whole and then read as UTF-8, so no character is split.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int size = 64 * 1024;
        long progress = 0;
        byte[] buffer = new byte[size];

        sendTranslationStatus("Loading YML", .51);
        int read;
        while ((read = zis.read(buffer)) != -1) {

            bytes.write(buffer, 0, read);
            buffer = new byte[size];

            progress += read;

            // When the size is unknown the fraction stays fixed at .5, so progress sits at the
            // middle of the .52 to .78 band instead of moving.
            double percent = .5;
            if (zipEntrySize != -1)
                percent = progress / (double) zipEntrySize;

            sendTranslationStatus("Loading YML", calculateReboundedPercent(.52, .78, percent));
        }

        String returnString = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        sendTranslationStatus("Loading YML", .79);
        // Closing the entry leaves the stream positioned for the next getNextEntry call in
        // receiveObject.
        zis.closeEntry();
        return returnString;
    }

    /**
     * Returns the earlier result unchanged unless both the YAML and the graph are loaded. The YAML
     * abstractor runs on the calling thread, and its graph is kept for getYMLGraph.
     */
    public boolean verifyObject() {
        if (yml != null && graph != null) {
            YMLAbstractor ymlAbstractor = new YMLAbstractor(yml);
            ymlAbstractor.abstractAsUnthreaded();
            ymlGraph = ymlAbstractor.getGraph();
            verified = graph.equals(ymlGraph);
        }
        return verified;
    }

    private void convertToObject(ZipInputStream zis) throws IOException,
            ClassNotFoundException {
        // resolveClass is checked for each class descriptor in the stream before that class is
        // loaded. A rejected name throws InvalidClassException, which is an IOException, so
        // deserialize passes it straight on.
        ObjectInputStream ois = new ObjectInputStream(zis) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!isGraphContentClass(desc.getName()))
                    throw new InvalidClassException(desc.getName(), "Unexpected class in serialized graph");
                return super.resolveClass(desc);
            }
        };
        Object obj = ois.readObject();

        // Any other object type is read but dropped, leaving graph as it was.
        if (obj instanceof Graph)
            graph = (Graph) obj;

        zis.closeEntry();
    }

    /**
     * Array names are reduced to their component first. "[I" becomes "I", a one-letter primitive
     * code, and is accepted. "[Ljava.lang.String;" becomes "java.lang.String" and then passes the
     * prefix test.
     */
    private static boolean isGraphContentClass(String name) {
        String n = name;
        while (n.startsWith("["))
            n = n.substring(1);
        if (n.length() == 1)
            return true;
        if (n.startsWith("L") && n.endsWith(";"))
            n = n.substring(1, n.length() - 1);
        return n.startsWith("java.") || n.startsWith("edu.gatech.psych.sonify.")
                || n.startsWith("javax.swing.event.") || n.startsWith("org.jfugue.");
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getYML() {
        return yml;
    }

    /**
     * Null until verifyObject has run with both parts present.
     */
    public Graph getYMLGraph() {
        return ymlGraph;
    }

    @Override
    protected void makeAbstractGraph() throws Exception {
        deserialize();
    }

    public boolean isVerified() {
        return this.verified;
    }
}
