/*
 * Builds a non-floating Swing toolbar with Play, Stop, Pause, Loop and Hold buttons and a position
 * slider, and keeps that slider in step with playback. The constructor registers the toolbar with
 * the given AudioStateHandler and sends every button's clicks to that handler, each tagged with a
 * lowercase action command. Position events update the slider's maximum first and then its value.
 * propagateSelection uses the same command strings so outside code can set the three toggle
 * buttons.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import edu.gatech.psych.sonify.graphmodel.reifier.translators.jfreechart.JFreeChartReifier;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class PlayToolBar extends JToolBar implements MusicPositionListener
{
	private static final long serialVersionUID = 3048473032317743365L;
	public JSlider playSlider;
  public JToggleButton  pauseButton, holdButton, loopButton;
  public JButton playButton;
  JButton stopButton;
  public AudioStateHandler handler = null;

  public PlayToolBar(AudioStateHandler handler)
	{
  	// The handler is used before it is stored, so a null handler fails here with a
  	// NullPointerException.
  	handler.setToolBar(this);
  	this.handler = handler;
		this.setBackground(null);

    // createImageIcon returns null when an image resource is missing, and that button then shows
    // only its text.
    ImageIcon pauseIcon = createImageIcon("pause.jpg", "");
    ImageIcon stopIcon = createImageIcon("stop.jpg", "");
    ImageIcon playIcon = createImageIcon("Play.png", "");
    ImageIcon loopIcon = createImageIcon("loop.png", "");
    ImageIcon holdIcon = createImageIcon("hold.gif", "");
    
    // Play button setup.
    playButton = new JButton("Play");
    playButton.setBorderPainted(false);
    playButton.setFocusPainted(false);
    playButton.setHorizontalTextPosition(JButton.CENTER);
    playButton.setVerticalTextPosition(JButton.BOTTOM);
    playButton.setIcon(playIcon);
    
    // Stop button setup.
    stopButton = new JButton("Stop");
    stopButton.setBorderPainted(false);
    stopButton.setFocusPainted(false);
    
    stopButton.setHorizontalTextPosition(JButton.CENTER);
    stopButton.setVerticalTextPosition(JButton.BOTTOM);
    stopButton.setIcon(stopIcon);
        
    // Pause button setup.
    pauseButton = new JToggleButton("Pause");
    pauseButton.setBorderPainted(false);
    pauseButton.setFocusPainted(false);
    pauseButton.setHorizontalTextPosition(JButton.CENTER);
    pauseButton.setVerticalTextPosition(JButton.BOTTOM);
    pauseButton.setIcon(pauseIcon);
    
    // Hold button setup.
    holdButton = new JToggleButton("Hold");
    holdButton.setBorderPainted(false);
    holdButton.setFocusPainted(false);
    holdButton.setHorizontalTextPosition(JButton.CENTER);
    holdButton.setVerticalTextPosition(JButton.BOTTOM);
    holdButton.setIcon(holdIcon);
    
    // Loop button setup 
    loopButton = new JToggleButton("Loop");
    loopButton.setBorderPainted(false);
    loopButton.setFocusPainted(false);
    loopButton.setHorizontalTextPosition(JButton.CENTER);
    loopButton.setVerticalTextPosition(JButton.BOTTOM);
    loopButton.setIcon(loopIcon);
        
    // Slider setup
    this.playSlider = new JSlider();
    playSlider.setValue(0);
    playSlider.setMinimum(0);
    playSlider.setMaximum(100);
    playSlider.setPaintTicks(false);
    
    // Set the action commands
    playButton.setActionCommand("play");
    // One handler receives every button's clicks and tells them apart only by these action
    // commands, so changing a string here breaks that dispatch.
    playButton.addActionListener(handler);
    
    stopButton.setActionCommand("stop");
    stopButton.addActionListener(handler);
    
    pauseButton.setActionCommand("pause");
    pauseButton.addActionListener(handler);
    
    loopButton.setActionCommand("loop");
    loopButton.addActionListener(handler);
    
    holdButton.setActionCommand("hold");
    holdButton.addActionListener(handler);
    
    // Setup the Tool bar
    setFloatable(false);
    add(playButton);
    add(stopButton);
    add(pauseButton);
    add(loopButton);
    add(holdButton);
    add(playSlider);    
  }
  
   /**
    * Empty; the reifier argument is ignored.
    */
   public void setGraphReifier(JFreeChartReifier graphReifier) {
  }
   
   public void setSliderMax(int max)
   {
   	// Negative maxima are ignored, while zero is accepted and shrinks the slider to a single
   	// position.
   	if (max >= 0)
   	{
   		playSlider.setMaximum(max);
   	}
   }
   
   protected ImageIcon createImageIcon(String path,
		                                     String description)
	{
	     // A relative path resolves against the runtime class's package, so the images must sit
	     // beside the class on the classpath.
	     URL imgURL = getClass().getResource(path);
	     
	     if (imgURL != null) {
	         return new ImageIcon(imgURL, description);
	     } else {
	         System.err.println("Couldn't find file: " + path);
	         return null;
	     }
	}
   
   public void setSliderValue(int position)
   {
  	 // Out-of-range positions are dropped, not clamped: with a range of 0 to 100, position 150
  	 // leaves the slider where it was.
  	 if (position >= playSlider.getMinimum() &&
  	     position <= playSlider.getMaximum())
  	 {
  		 playSlider.setValue(position);
  	 }
   }
   
   public void propagateSelection(String text, boolean selectionState)
   {
  	JToggleButton propagatee = null;
  	// The text must be non-null; a string other than pause, hold or loop changes nothing.
  	if (text.equals("pause"))
  	{
  		propagatee = pauseButton;
  	}
  	else if (text.equals("hold"))
  	{
  		propagatee = holdButton;
  	}
  	else if (text.equals("loop"))
  	{
  		propagatee = loopButton;
  	}
  	
  	// Now set it if it isn't null.
  	if (propagatee != null)
  	{
  		propagatee.setSelected(selectionState);
  	}
   }
   
   public void setToggleState(JToggleButton button, boolean active)
   {
  	// Passing true shows the border and focus ring, the same properties the constructor turns off,
  	// so they serve as an active marker.
  	button.setBorderPainted(active);
  	button.setFocusPainted(active);
   }
   
   public void setButtonState(JButton button, boolean active)
   {
  	button.setBorderPainted(active);
  	button.setFocusPainted(active);
   }
   
   public JSlider getSlider()
   {
  	 return this.playSlider;
   }

	@Override
	public void musicPositionChanged(MusicPositionEvent e) {
		System.out.println(e.getPosition() + " of " + e.getMax());
		// The maximum must be set before the value. With a maximum of 100 and an event of 150 of
		// 300, setting the value first would reject 150.
		setSliderMax(e.getMax());
		setSliderValue(e.getPosition());
	}
}
