/*
 * Runs the image reifier on a factory line graph in the calling thread, then saves the image as
 * PNG through the static writer, since the reifier itself has no filename set.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.image;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.ImageRendering;

public class ImageReifierCheck {

	public ImageReifierCheck() {
		
	}
	
	public static void main(String[] args){
		Graph graph = GraphFactory.createLineGraph();
		String filename = "./third.png";
		ImageReifier imageReifier = new ImageReifier(graph);
		imageReifier.reifyAsUnthreaded();
		
		ImageReifier.writeGraphToFile(imageReifier.getImage(), filename, ImageRendering.image_type.PNG);
	}
}
