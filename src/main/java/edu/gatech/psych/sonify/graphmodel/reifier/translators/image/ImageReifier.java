/*
 * Renders a graph as a raster image. The chart reifier first builds its chart, and that chart is
 * then drawn into a BufferedImage sized by the graph's ImageRendering, or by a default one. The
 * image is written as PNG when a filename is set, and it replaces the chart panel as the
 * translation result. The inner panel shows the current image; createBasicUI must run before
 * updateUITranslationOkay, because only it creates that panel.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.image;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationContainer;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.jfreechart.JFreeChartReifier;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.ImageRendering;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class ImageReifier extends JFreeChartReifier{
	BufferedImage image;
	String filename;
	ImagePanel panel;
	
	/**
	 * Progress fractions reported while writing the file and once the image is done.
	 */
	double write_to_file = 0.9;
	double update = 1.0;
	
	public ImageReifier(){
		super();
	}
	
	public ImageReifier(Graph graph){
		super(graph);
	}
	
	public ImageReifier(Graph graph, String filename){
		super(graph);
		this.setFilename(filename);
	}
	
	@Override
	protected void reifyGraph() throws Exception {
		if(this.graph == null){
			throw new Exception("No Graph set");
		}
		// Builds the dataset and chart; the chart-panel result this sets is replaced further down
		// by the image.
		super.reifyGraph();
		
		ImageRendering settings = (ImageRendering)ImageRendering.getRenderingOfClass(graph.getRenderings(), new ImageRendering());
		if(settings == null){
			settings = new ImageRendering();
		}
		// The whole chart is drawn afresh at the requested pixel size, apart from any panel shown
		// on screen.
		image = this.getChart().createBufferedImage(settings.getSize().width, settings.getSize().height);
		
		sendTranslationStatus("Writing to file", write_to_file);
		// With no filename the image stays in memory only.
		if(this.getFilename() != null){writeGraphToFile(settings.getType());}
		setReificationContainer(new TranslationContainer(image));
		sendTranslationStatus("Conversion complete", update);

	}
	private void writeGraphToFile(ImageRendering.image_type file_type){
		writeGraphToFile(this.getImage(), this.getFilename(), file_type);
	}
	
	/**
	 * Every type currently maps to "png"; a failed write throws UncheckedIOException.
	 */
	public static void writeGraphToFile(BufferedImage image, String filename, ImageRendering.image_type file_type){
		File outputfile = new File(filename);
		String format = "png";
		switch(file_type){
		//add future types...e.g: 
		case PNG: format = "png"; break;
		}
		try {
			ImageIO.write(image, format, outputfile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public BufferedImage getImage(){
		return this.image;
	}
	
	public String getFilename(){
		return this.filename;
	}
	
	public void setFilename(String filename){
		this.filename = filename;
	}

	@Override
	public JPanel createBasicUI() {
		// Wraps whatever image the last reification produced, which is null before any run.
		this.panel = new ImagePanel(this.getImage());
		this.panel.setPreferredSize(new Dimension(800, 600));
		displayUI.add(panel);
		return displayUI;
	}
	
	@Override
	public void updateUITranslationOkay() {
		this.sendUpdateStatus("Updating UI", update);
		// Swaps in the new image; the panel draws it the next time it paints.
		this.panel.setImage(this.getImage());
		this.sendUpdateStatus("Updating UI: Complete", 1.0);
	}
	
	public class ImagePanel extends JPanel{
		private static final long serialVersionUID = 5228799395086829705L;
		private BufferedImage image;
		
		public ImagePanel(BufferedImage image){
			this.image = image;
		}
		
	    public void paintComponent(Graphics g) {
	        g.drawImage(image, 0, 0, null);
	    }
		
		public void setImage(BufferedImage image){
			this.image = image;
		}
	}
}
