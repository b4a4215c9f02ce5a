package edu.gatech.psych.sonify.graphmodel.model.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Panel pairing a JSlider with a text label; each slider position 0..n-1 selects the string at
 * that index in the label list, shown to the left of the slider.
 */
public class LabeledSlider extends JPanel implements Accessible, ChangeListener {

	private static final long serialVersionUID = 9172885932244066151L;
	protected JSlider slider = new JSlider();
	protected JLabel label = new JLabel();

	// start Swing events
	protected transient ChangeEvent changeEvent = null;
	protected EventListenerList changeListeners = new EventListenerList();
	protected transient ActionEvent actionEvent = null;
	protected EventListenerList actionListeners = new EventListenerList();
	String actionCommand = "" ;
	// end Swing events
	
	Vector<String> labels;
	String currentLabel;

	/**
	 * defaultIndex outside 0..items.size()-1 is ignored, leaving the slider at its own default
	 * value and the label empty.
	 */
	public LabeledSlider(Vector<String> items, int defaultIndex) {
		this.setLayout(new BorderLayout());
		add(slider, BorderLayout.CENTER);
		add(label, BorderLayout.WEST);
		slider.addChangeListener(this);

		// Labels must be set first so the slider maximum already covers defaultIndex when setValue
		// runs below.
		setLabels(items);
		if (defaultIndex > -1 && defaultIndex < items.size()) {
			currentLabel = items.get(defaultIndex);
			label.setText(currentLabel);
			// The label text is set before setValue because stateChanged only fires if the value
			// actually changes.
			slider.setValue(defaultIndex);
		}
		slider.setSnapToTicks(true);
	}


	/**
	 * Resets the current label to empty; with an empty list the old maximum is kept, and
	 * stateChanged shows no label for a position past the list.
	 */
	public void setLabels(Vector<String> labels) {
		this.labels = labels;
		
		currentLabel = "";
		this.slider.setMinimum(0);
		if (labels.size() < 1) {
			return;
		}

		// Example: three labels give the range 0..2, one position per label.
		this.slider.setMaximum(labels.size() - 1);
	
		maximizeLabelSize();
	}

	public String getCurrentLabel() {
		return currentLabel;
	}

	/**
	 * @return The value of the slider.
	 */
	public int getValue() {
		return slider.getValue();
	}

	public void setValue(int value) {
		slider.setValue(value);
	    // The accessible description reads the slider back, so a value clamped into range is what
	    // gets reported.
	    slider.getAccessibleContext().setAccessibleDescription("A sliding value.  Currently set to " + slider.getValue());
	}

	/**
	 * Calls setEnabled on the JSlider and the JLabel only; the panel's
	 * own enabled state is left unchanged.
	 */	
	public void setEnabled(boolean enabled) {
		slider.setEnabled(enabled);
		label.setEnabled(enabled);
	}

	/**
	 * getEnabled is a bit complicated. It will really return the
	 * enabled state of the underlying JSlider, except if it notices
	 * a discrepancy between the label and the slider's and then
	 * synchronizes the state before using the enable status
	 * of the slider.
	 *
	 * @return The state of the slider, or false if there is a discrepancy.
	 */
	public boolean getEnabled() {
		// A mismatch forces both parts to disabled, so this getter can change state as a side
		// effect.
		synchEnabled(); // make sure the label and slider have same enabled state
		if (slider.isEnabled())
			return true;
		return false;
	}

	private void synchEnabled() {
		// just make sure the label and slider have the same enabled/disabled states
		// if they don't, then set them both to false.
		if (slider.isEnabled() != label.isEnabled()) {
			slider.setEnabled(false);
			label.setEnabled(false);
		}
	}

	/**
	 * This is implemented to forward on the slider's value to this.
	 */
	public void stateChanged(ChangeEvent event) {
		int value = slider.getValue();
		currentLabel = value < labels.size() ? labels.get(value) : "";
		
		label.setText(currentLabel);

		if (!slider.getValueIsAdjusting()) {
			fireChange();
		}
	}

	public void addChangeListener(ChangeListener listener) {
		changeListeners.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		changeListeners.remove(ChangeListener.class, listener);
	}

	public ChangeListener[] getChangeListeners() {
		return changeListeners.getListeners(ChangeListener.class);
	}

	public void addActionListener(ActionListener listener) {
		actionListeners.add(ActionListener.class, listener);
	}

	public void removeActionListener(ActionListener listener) {
		actionListeners.remove(ActionListener.class, listener);
	}

	public ActionListener[] getActionListeners() {
		return actionListeners.getListeners(ActionListener.class);
	}

	/**
	 * Sends change listeners first, then action listeners. Each event object is created once and
	 * reused for every later notification.
	 */
	protected void fireChange() {
		// Guaranteed to return a non-null array
		Object[] listeners = changeListeners.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				if (changeEvent == null) {
					changeEvent = new ChangeEvent(this);
				}
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}
		}


		// Guaranteed to return a non-null array
		listeners = actionListeners.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				// Lazily create the event:
				if (actionEvent == null) {
					// The event is cached until setActionCommand changes the command.
					actionEvent = new ActionEvent(this, 0, actionCommand);
				}
				((ActionListener) listeners[i + 1]).actionPerformed(actionEvent);
			}
		}
	}




	public String getActionCommand() {
		return actionCommand;
	}

	public void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
		actionEvent = null;
	}
	
	public void setToolTipText(String text) {
		slider.setToolTipText(text);
		label.setToolTipText(text);
	}
	
	/**
	 * Hands back the slider's context, so the description set in setValue is what assistive tools
	 * see for the whole panel.
	 */
	public AccessibleContext getAccessibleContext() {
		return slider.getAccessibleContext();
	}
	
	/**
	 * Sets the <code>Dimension</code>s of the label so that
	 * it is wide enough for the widest label string.
	 */
	private void maximizeLabelSize() {
	
	  FontMetrics fontMetrics;
	  int maximumWidth = 0;
	  // Before layout the label size is 0, so the reserved height can be 0 here.
	  int labelHeight = label.getSize().height;
	
	  fontMetrics = label.getFontMetrics(label.getFont());
	
	  // Example: labels "Low" and "Medium" reserve the pixel width of "Medium" so the slider does
	  // not shift as the text changes.
	  for (int i = 0; i < labels.size(); ++i) {
	    maximumWidth = Math.max(maximumWidth,
	    	getLabelWidth(fontMetrics, labels.get(i)));
	  }
	
	  Dimension size = new Dimension(maximumWidth, labelHeight);
	  label.setMinimumSize(size);
	  label.setPreferredSize(size);
	}
	

	public int getLabelWidth() {
		
		int width = label.getSize().width;
		// Before the label is laid out its size is 0, so the minimum size set by maximizeLabelSize
		// or setLabelWidth is used instead.
		if (width == 0) {
			Dimension d = label.getMinimumSize();
			width = d.width;
		}
		
		return width;
	}
	
	/**
	 * Fixing minimum, preferred and maximum lets several sliders share one label width and line
	 * up.
	 */
	public void setLabelWidth(int width) {
		
		Dimension size = label.getMinimumSize();
		size.width = width;
		label.setMinimumSize(size);
		label.setPreferredSize(size);
		label.setMaximumSize(size);

	}
	
	/**
	 * Returns the width of a particular label string.
	 */
	private int getLabelWidth(FontMetrics fontMetrics, String string) {

	  return fontMetrics.stringWidth(string);
	}



} // end class
