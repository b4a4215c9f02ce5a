/*
 * Entry names shared by the archive writer and the archive reader.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.serialization;

public class SerializationConstants {

	public static String GRAPH_OBJECT_FILE_NAME = "graph.object";
	public static String GRAPH_YML_FILE_NAME = "graph.yml";
	
}
