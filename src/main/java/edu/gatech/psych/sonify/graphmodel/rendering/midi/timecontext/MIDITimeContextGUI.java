/*
 * Builds a Swing panel that edits the MIDI time piece of a MIDITimeContext: a beat type combo box,
 * a beat frequency field, an instrument editor, and pan, pitch and volume sliders. Edits flow from
 * each widget into the piece's setters. Property-change listeners on the context or the piece push
 * model changes back into the widgets. The sliders scale between their label count and a model
 * range of 128. The initialize steps must run in order, because the layout step adds panels that
 * the earlier steps create. A main method shows the panel in a frame and prints rendering changes.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi.timecontext;

import edu.gatech.psych.sonify.graphmodel.model.gui.LabeledSlider;
import edu.gatech.psych.sonify.graphmodel.rendering.RenderingChangeEvent;
import edu.gatech.psych.sonify.graphmodel.rendering.RenderingChangeListener;
import edu.gatech.psych.sonify.graphmodel.rendering.RenderingGUI;
import edu.gatech.psych.sonify.graphmodel.rendering.context.TimeContextRenderingPiece;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.InstrumentGUI;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.NumberFormatter;

public class MIDITimeContextGUI extends RenderingGUI
{
	MIDITimeContext context;
	/**
	 * Self reference so the anonymous listeners can reach this object's context and methods.
	 */
	MIDITimeContextGUI gui = this;

	InstrumentGUI instrumentGUI;

	JPanel beatTypePanel;
	JLabel beatTypeLabel;
	JComboBox beatTypeSelection;

	JPanel frequencyPanel;
	JLabel frequencyLabel;
	JFormattedTextField frequencyTextField;

	LabeledSlider pitchSlider;
	LabeledSlider panSlider;
	LabeledSlider volumeSlider;

	public MIDITimeContextGUI(MIDITimeContext context)
	{
		initialize(context);
	}

	private void initialize(MIDITimeContext context)
	{
		this.context = context;

		initializeInstrumentGUI();
		initializeBeatTypeSelection();
		initializeFrequencySelection();
		initializeSliders();
		// Must run last, because it dereferences every panel and slider built above.
		initializeGUILayout();
	}

	private void initializeGUILayout()
	{
		JPanel panel = getPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.add(beatTypePanel);
		panel.add(frequencyPanel);
		panel.add(instrumentGUI.getPanel());
		panel.add(panSlider);
		panel.add(pitchSlider);
		panel.add(volumeSlider);

		int margin = 2;
		panel.setBorder(BorderFactory.createEmptyBorder(margin, margin, margin, margin));
	}

	private void initializeInstrumentGUI()
	{
		instrumentGUI = new InstrumentGUI(this.context.getMIDITimeContextRenderingPiece().getInstrument());
		// initializeGUILayout adds this panel again after the beat and frequency panels. Swing
		// removes a component from its parent before adding it, so its final position is set
		// there.
		gui.getPanel().add(instrumentGUI.getPanel());
	}
	
	private void initializeBeatTypeSelection()
	{
		beatTypePanel = new JPanel();
		beatTypePanel.setLayout(new BoxLayout(beatTypePanel, BoxLayout.LINE_AXIS));
		beatTypeLabel = new JLabel("Beat Type");
		
		// Only the BEAT constant is offered, so the combo box holds a single entry.
		String[] beatTypes = new String[] {TimeContextRenderingPiece.BeatType.BEAT.name()};
			
		beatTypeSelection = new JComboBox(beatTypes);
		beatTypeSelection.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// Deselection events are ignored, so one user choice sets the beat once.
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					Object item = e.getItem();
					if (item instanceof String)
					{
						String beatName = (String)item;
						gui.context.getMIDITimeContextRenderingPiece().setBeat(beatName);
					}
				}
			}
		});
		
		// Model-to-view direction: a beat type change on the context selects the combo entry whose
		// name matches, ignoring case. A name with no matching entry leaves the selection as it
		// is.
		context.addPropertyChangeListener(TimeContextRenderingPiece.Properties.BEAT_TYPE.name(), new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				Object newBeatType = event.getNewValue();
				if (newBeatType instanceof TimeContextRenderingPiece.BeatType)
				{
					String beatName = ((TimeContextRenderingPiece.BeatType)newBeatType).name();
					for (int i = 0; i < beatTypeSelection.getItemCount(); i++)
					{
						if (beatName.equalsIgnoreCase((String)beatTypeSelection.getItemAt(i)))
						{
							beatTypeSelection.setSelectedIndex(i);
							return;
						}
					}
					//if we're here, then we didn't find that item's name in the beat type selection
				}
			}
		});
		
		beatTypePanel.add(beatTypeLabel);
		int horizontalGap = 3;
		int verticalGap = 0;
		beatTypePanel.add(Box.createRigidArea(new Dimension(horizontalGap, verticalGap)));

		beatTypePanel.add(beatTypeSelection);
	}

	private void initializeFrequencySelection()
	{
		frequencyPanel = new JPanel();
		frequencyPanel.setLayout(new BoxLayout(frequencyPanel, BoxLayout.LINE_AXIS));

		// The pattern "0" formats whole numbers without grouping or decimals. For integral text,
		// DecimalFormat parses to a Long, which the verifier relies on.
		DecimalFormat format = new DecimalFormat("0");
		NumberFormatter formatter = new NumberFormatter(format);
		formatter.setOverwriteMode(true);
		formatter.setCommitsOnValidEdit(true);
		// Lets any characters stay in the field while typing. The verifier decides whether the
		// text counts as a value.
		formatter.setAllowsInvalid(true);

		frequencyTextField = new JFormattedTextField(formatter);
		// A later call replaces this with COMMIT.
		frequencyTextField.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);

		InputVerifier verifier = new InputVerifier()
		{
			@Override
			public boolean verify(JComponent inputComponent)
			{
				boolean valid = false;
				JFormattedTextField tf = (JFormattedTextField)inputComponent;
				JFormattedTextField.AbstractFormatter formatter = tf.getFormatter();
				if (formatter != null)
				{
					String text = tf.getText();
					try
					{
						Object value = formatter.stringToValue(text);
						// Only a positive Long passes. For example, "12" is valid, while "0", "-3"
						// and "1.5" are not, because "1.5" parses to a Double.
						valid = value != null && value instanceof Long && (Long)value > 0;
					}
					catch (ParseException exc)
					{
						valid = false; //don't know what's in the text field, so cannot validate
					}
				}
				return valid;
			}

			@Override
			public boolean shouldYieldFocus(JComponent inputComponent)
			{
				// Focus cannot leave the field while its text fails verification.
				return verify(inputComponent);
			}
		};
		frequencyTextField.setInputVerifier(verifier);

		frequencyTextField.setFocusLostBehavior(JFormattedTextField.COMMIT);
		frequencyTextField.setText(context.getMIDITimeContextRenderingPiece().getBeatFrequency().toString());

		// Runs on every caret move, including each keystroke, so the piece's beat frequency
		// follows the text as it is typed, not only when Enter is pressed.
		frequencyTextField.addCaretListener(new CaretListener()
		{
			public void caretUpdate(CaretEvent event)
			{
				if (frequencyTextField.getInputVerifier().verify(frequencyTextField))
					try
					{
						// The formatter yields a Long, which is narrowed to int for
						// setBeatFrequency.
						Integer value = ((Number)frequencyTextField.getFormatter().stringToValue(frequencyTextField.getText())).intValue();
						gui.context.getMIDITimeContextRenderingPiece().setBeatFrequency(value);

					}
					catch (ParseException e)
					{
						e.printStackTrace();

					}
			}
		});

				
		// Enter sets the frequency straight from the text through Integer.valueOf, separately from
		// the caret listener's verified path.
		frequencyTextField.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// Text that does not parse, such as an empty field, sets no frequency.
				try
				{
					gui.context.getMIDITimeContextRenderingPiece().setBeatFrequency(Integer.valueOf(frequencyTextField.getText()));
				}
				catch (NumberFormatException e)
				{
				}
			}
		});

		frequencyLabel = new JLabel("Beat Frequency");

		frequencyPanel.add(frequencyLabel);
		int horizontalGap = 3;
		int verticalGap = 0;
		frequencyPanel.add(Box.createRigidArea(new Dimension(horizontalGap, verticalGap)));
		frequencyPanel.add(frequencyTextField);
	}

	private void initializeSliders()
	{
		//pan slider
		Vector<String> panLabels = new Vector<String>();
		// i runs from -90 to 90, giving 181 labels, so slider index 0 shows "Pan: -90" and index
		// 90 shows "Pan: 0".
		Integer i = -90;
		for (int j = 0; j < 181; j++, i++)
		{
			panLabels.add("Pan: " + i.toString());
		}
		panSlider = new LabeledSlider(panLabels, context.getMIDITimeContextRenderingPiece().getPan());
		// The UI range of 181 differs from the model range of 128. For example, index 90 maps to
		// round(90/181*128) = 64.
		initializeSlider(panSlider, panLabels.size(), 128, MIDITimeContextRenderingPiece.Properties.PAN.name());
		
		//pitch slider
		Vector<String> pitchLabels = new Vector<String>();
		for (int j = 0; j < 128; j++)
		{
			pitchLabels.add("Pitch: " + j);
		}
		pitchSlider = new LabeledSlider(pitchLabels, context.getMIDITimeContextRenderingPiece().getPitch());
		// With 128 labels and a model range of 128, the scaling is the identity, so slider 60 sets
		// pitch 60.
		initializeSlider(pitchSlider, pitchLabels.size(), 128, MIDITimeContextRenderingPiece.Properties.PITCH.name());		
		
		//volume slider
		Vector<String> volumeLabels = new Vector<String>();
		// 101 labels cover 0 to 100 percent. For example, index 50 maps to round(50/101*128) = 63,
		// and model 127 maps back to round(127/128*101) = 100.
		for (int j = 0; j <= 100; j++)
		{
			volumeLabels.add("Volume: " + j + "%");
		}
		volumeSlider = new LabeledSlider(volumeLabels, context.getMIDITimeContextRenderingPiece().getVolume());
		initializeSlider(volumeSlider, volumeLabels.size(), 128, MIDITimeContextRenderingPiece.Properties.VOLUME.name());
	}
	
	//keeps the slider and the model value in sync, scaling between the ui range and the model range
	private void initializeSlider(final LabeledSlider slider, final int ui_range, final int model_range, final String propertyName)
	{
		slider.addChangeListener(new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e)
			{
				// Maps a slider index to the model range: index * model_range / ui_range, rounded.
				int value = (int)Math.round(((double)((LabeledSlider)e.getSource()).getValue()/ui_range)*model_range);
				// Equal values are skipped. This ends the round trip in which a model change moves
				// the slider and the slider's change event would otherwise set the model again.
				// For example, slider 90 gives pan 64, 64 moves the slider to 91, and 91 maps back
				// to 64, so the trip stops there.
				if (gui.getValueOfType(propertyName) != value)
					gui.setValueOfType(propertyName, value);
			}
		});
		// Registered on the piece, not the context, because the piece fires PAN, PITCH and VOLUME
		// under these names.
		context.getMIDITimeContextRenderingPiece().addPropertyChangeListener(propertyName, new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				// Reads the current model value instead of the event's new value, then scales it
				// to the UI range. For example, pan 64 gives round(64/128*181) = 91.
				int value = (int) Math.round(((double)gui.getValueOfType(propertyName)/model_range)*ui_range);
				slider.setValue(value);
			}
		});
	}
	
	public void setValueOfType(String propertyName, Integer value)
	{
		// valueOf throws IllegalArgumentException for a name that is not a Properties constant.
		// INSTRUMENT and BEAT_FREQUENCY reach default, which changes nothing on the piece.
		MIDITimeContextRenderingPiece.Properties property = MIDITimeContextRenderingPiece.Properties.valueOf(propertyName);
		switch (property)
		{
			case PAN:
			{
				context.getMIDITimeContextRenderingPiece().setPan(value);
				break;
			}
			case PITCH:
			{
				context.getMIDITimeContextRenderingPiece().setPitch(value);
				break;
			}
			case VOLUME:
			{
				context.getMIDITimeContextRenderingPiece().setVolume(value);
				break;
			}
			default:
			{
				value = null;
			}
		}
	}
	
	/**
	 * Returns null for INSTRUMENT and BEAT_FREQUENCY. The byte getters widen to int, keeping their
	 * sign.
	 */
	public Integer getValueOfType(String propertyName)
	{
		Integer value = null;
		MIDITimeContextRenderingPiece.Properties property = MIDITimeContextRenderingPiece.Properties.valueOf(propertyName);
		switch (property)
		{
			case PAN:
			{
				value = (int)context.getMIDITimeContextRenderingPiece().getPan();
				break;
			}
			case PITCH:
			{
				value = (int)context.getMIDITimeContextRenderingPiece().getPitch();
				break;
			}
			case VOLUME:
			{
				value = (int)context.getMIDITimeContextRenderingPiece().getVolume();
				break;
			}
			default:
			{
				
			}
		}
		return value;
	}

	/**
	 * Stand-alone harness that shows the panel for a default context and prints each rendering
	 * change event.
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame("MIDITimeContextGUI test");
		MIDITimeContext context = new MIDITimeContext();
		MIDITimeContextGUI gui = new MIDITimeContextGUI(context);
		frame.getContentPane().add(gui.getPanel());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);

		context.addRenderingChangeListener(new RenderingChangeListener()
		{
			public void renderingChanged(RenderingChangeEvent e)
			{
				System.out.println(e);
			}
		});
	}

}
