package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRendering;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Stand-alone entry point that renders a bell curve graph through the JFugue reifier and shows its
 * UI in a frame.
 */
public class PlayToolBarDriver {
	
	public static void main(String[] args)
  {
      JFrame frame = new JFrame("PlayToolBarDriver");
      Graph g = GraphFactory.createBellCurveGraph();
    
    MIDIRendering rendering = g.getRenderingOfType(MIDIRendering.class, true);
    // The time is given in milliseconds: 120 * 1000 is 120 seconds.
    rendering.getTime().setTime(120 * 1000);
    
    JFuguePatternReifier reifier = new JFuguePatternReifier();
    reifier.setGraph(g);
    // Reified before the frame is built, so its UI is complete when the frame is packed.
    reifier.reifyAsUnthreaded();
    
    JPanel jp = reifier.getUI();
      
    frame.getContentPane().add(jp);
      
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.pack();
      frame.setVisible(true);
  }
}
