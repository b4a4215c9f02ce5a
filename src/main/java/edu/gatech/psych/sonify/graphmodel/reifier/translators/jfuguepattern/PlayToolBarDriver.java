package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRendering;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Time;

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
      Graph graph = GraphFactory.createBellCurveGraph();
    
    MIDIRendering rendering = graph.getRenderingOfType(MIDIRendering.class, true);
    // The time is given in milliseconds: 120 seconds.
    rendering.getTime().setTime(120 * Time.MS_IN_SEC);
    
    JFuguePatternReifier reifier = new JFuguePatternReifier();
    reifier.setGraph(graph);
    // Reified before the frame is built, so its UI is complete when the frame is packed.
    reifier.reifyAsUnthreaded();
    
    JPanel panel = reifier.getUI();
      
    frame.getContentPane().add(panel);
      
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.pack();
      frame.setVisible(true);
  }
}
