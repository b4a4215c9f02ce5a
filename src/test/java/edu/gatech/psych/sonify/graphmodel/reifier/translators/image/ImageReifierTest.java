/*
 * Reifies the factory line graph into a temporary PNG file, then reads the file back with ImageIO
 * to check that its pixel size matches the ImageRendering set on the graph.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.image;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.ImageRendering;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import junit.framework.TestCase;

public class ImageReifierTest extends TestCase{

	/**
	 * With a filename, the reifier writes a PNG of the size the graph's ImageRendering asks for.
	 */
	public void testWritesPNGOfRenderingSize() throws Exception{
		Graph graph = GraphFactory.createLineGraph();
		// This takes the place of the graph's existing image rendering, so the reifier uses the
		// 320 by 200 size.
		graph.replaceRenderingOfSameType(new ImageRendering(ImageRendering.image_type.PNG, new Dimension(320, 200)));
		File file = File.createTempFile("graph", ".png");
		// createTempFile has already made the file before the reifier writes to it, and
		// deleteOnExit removes it when the JVM exits.
		file.deleteOnExit();
		
		ImageReifier reifier = new ImageReifier(graph, file.getPath());
		reifier.reifyAsUnthreaded();
		
		BufferedImage written = ImageIO.read(file);
		assertEquals(320, written.getWidth());
		assertEquals(200, written.getHeight());
	}
}
