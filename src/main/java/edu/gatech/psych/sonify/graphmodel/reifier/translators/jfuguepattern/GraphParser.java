package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointList;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRendering;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Pitch;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.TripleRangeRenderingPiece;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Volume;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.timecontext.MIDITimeContext;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.timecontext.MIDITimeContextRenderingPiece;
import edu.gatech.psych.sonify.graphmodel.utilities.NoteDuration;
import edu.gatech.psych.sonify.graphmodel.utilities.NoteDurationManager;

import java.util.Vector;

import org.jfugue.Controller;
import org.jfugue.Instrument;
import org.jfugue.Note;
import org.jfugue.ParserListener;
import org.jfugue.Tempo;
import org.jfugue.Voice;

/**
 * <p>Parses a Graph into jFugue events: a tempo, then one voice per rendered line, one per MIDI
 * time context of the graph, and one per value context of each line.
 */
public class GraphParser extends ParserHelper
{
	/**
	 * The MidiManager controller numbers, narrowed to byte for jFugue Controller events.
	 */
	public static final byte MIDI_VOLUME_BYTE_CODE = (byte) MidiManager.VOLUME_CONTROL;
	public static final byte MIDI_PAN_BYTE_CODE = (byte) MidiManager.PAN_CONTROL;

	/**
	 * Set by parse: on when more than one line is rendered, with the bounds of dimension 1 over
	 * those lines.
	 */
	private static boolean globalMapping = false;
	/**
	 * These are static, so all GraphParser instances share the bounds and each parse overwrites
	 * them.
	 */
	private static double globalMax = 0.0;
	private static double globalMin = 0.0;

	PanParser panParser = new PanParser();

	/**
	 * The share of the range that value takes between min and max, counted from max when positive
	 * is false: getRatio(5, 0, 10, true) is 0.5, getRatio(2, 0, 10, false) is 0.8.
	 */
	public static double getRatio(double value, double min, double max, boolean positive)
	{
		// max must differ from min: equal bounds divide by zero, giving NaN or an infinity.
		double ratio = (value - min) / (max - min);
		return positive ? ratio : 1.0 - ratio;
	}

	public static boolean getGlobalMappingState()
	{
		return globalMapping;
	}

	public static double getGlobalMax()
	{
		return globalMax;
	}

	public static double getGlobalMin()
	{
		return globalMin;
	}

	/**
	 * The line's own MIDIRendering, else the graph's, else a default one.
	 */
	public static MIDIRendering getRenderingForLine(Graph graph, GraphLine line)
	{
		MIDIRendering rendering = MIDIRendering.getMIDIRendering(line.getRenderings());
		if (rendering == null)
		{
			rendering = MIDIRendering.getMIDIRendering(graph.getRenderings());
		}
		return rendering != null ? rendering : new MIDIRendering();
	}

	public void parse(Graph graph)
	{
		Vector<GraphLine> lines = new Vector<GraphLine>();
		for (GraphLine line : graph.getLines())
		{
			// Lines disabled for rendering get no voice and do not count towards the global
			// bounds.
			if (line.isEnabledForRendering())
			{
				lines.add(line);
			}
		}
		// This has to run before parseLine, since calculateBytes reads the global state it sets.
		installGlobalMapping(lines);

		NoteDurationManager firstLineDurations = null;
		int voiceNum = 0;
		for (GraphLine line : lines)
		{
			MIDIRendering rendering = getRenderingForLine(graph, line);
			NoteDurationManager durations = new NoteDurationManager(line.getPointsAsList());
			if (firstLineDurations == null)
			{
				// The tempo holds for the whole pattern: the graph's own Time where it has one.
				MIDIRendering timing = MIDIRendering.getMIDIRendering(graph.getRenderings());
				// The BPM comes from that Time and the first line's note count, rounded to a whole
				// number.
				timing = timing != null ? timing : rendering;
				firstLineDurations = durations;
				fireTempoEvent(new Tempo(
						(int) Math.round(timing.getTime().getTimeInBPM(durations.getNoteDurations().size()))));
			}
			parseLine(rendering, durations, voiceNum);
			voiceNum = nextVoice(voiceNum);
		}

		// Time contexts beat along the first line's durations, so with no line rendered none are
		// voiced.
		if (firstLineDurations != null)
		{
			for (MIDITimeContext timeContext : graph.getRenderingsOfType(MIDITimeContext.class))
			{
				parseTimeContext(timeContext.getMIDITimeContextRenderingPiece(), firstLineDurations, voiceNum);
				voiceNum = nextVoice(voiceNum);
			}
		}

		// The helper gets the same listeners, so its value-context voices land in the same output,
		// numbered after the lines and time contexts.
		ValueContextParserHelper valueContexts = new ValueContextParserHelper();
		for (ParserListener listener : listenerList.getListeners(ParserListener.class))
		{
			valueContexts.addParserListener(listener);
		}
		valueContexts.parseValueContexts(graph, voiceNum);
	}

	/**
	 * Skips the 9th voice, percussion.
	 */
	private static int nextVoice(int voiceNum)
	{
		voiceNum++;
		// Voice 9 is the General MIDI percussion channel (channel 10 counted from 1), so voice 8
		// steps to 10.
		return voiceNum == 9 ? voiceNum + 1 : voiceNum;
	}

	private void installGlobalMapping(Vector<GraphLine> lines)
	{
		globalMapping = lines.size() > 1;
		Double max = null;
		Double min = null;
		for (GraphLine line : lines)
		{
			for (GraphPoint point : line.getPoints())
			{
				// Only a point's dimension 1 counts; points with fewer dimensions or a null value
				// are skipped.
				Double value = point.getDimensionCount() > 1 ? point.getDimensionAt(1).getValueAsDouble() : null;
				if (value != null)
				{
					max = max == null ? value : Math.max(max, value);
					min = min == null ? value : Math.min(min, value);
				}
			}
		}
		// With no values, both bounds are 0.0.
		globalMax = max == null ? 0.0 : max;
		globalMin = min == null ? 0.0 : min;
	}

	private void parseLine(MIDIRendering rendering, NoteDurationManager durations, int voiceNum)
	{
		GraphPointList points = durations.getGraphPoints();
		int len = points.size();
		Pitch pitch = rendering.getPitch();
		Volume volume = rendering.getVolume();
		byte[] pitches = calculateBytes(points, pitch,
				pitch.getActive().equals(Pitch.Active.Mapping),
				pitch.getPolarity().equals(Pitch.Polarity.Positive), len);
		byte[] volumes = calculateBytes(points, volume,
				volume.getActive().equals(Volume.Active.Mapping),
				volume.getPolarity().equals(Volume.Polarity.Positive), len);
		byte[] pans = panParser.calculatePanBytes(points, rendering.getPan());

		// Voice and instrument go first so the notes that follow belong to this voice.
		fireVoiceEvent(new Voice((byte) voiceNum));
		fireInstrumentEvent(new Instrument((byte) rendering.getInstrument().getInstrumentIndex()));
		int i = 0;
		for (NoteDuration duration : durations.getNoteDurations())
		{
			// pitches, volumes and pans need at least one entry per note duration; a duration
			// without a value becomes a rest.
			fireNote(pitches[i], volumes[i], pans[i], duration, duration.hasValue());
			i++;
		}
	}

	/**
	 * Maps the points that the piece's identifier names into its range, against the global bounds
	 * when global mapping is on; otherwise, or without an identifier, every point takes the fixed
	 * value.
	 */
	private byte[] calculateBytes(GraphPointList points, TripleRangeRenderingPiece piece,
			boolean mapping, boolean positive, int len)
	{
		if (!mapping)
		{
			return SettingsCalculator.calculateFixed((byte) piece.getFixed(), len);
		}
		if (getGlobalMappingState())
		{
			return SettingsCalculator.calculateGlobalMapping(points.loadRelevantElements(piece.getPointsIdentifier()),
					piece, (byte) piece.getFixed(), positive, len, getGlobalMax(), getGlobalMin());
		}
		return SettingsCalculator.calculateMapping(points.loadRelevantElements(piece.getPointsIdentifier()),
				piece, (byte) piece.getFixed(), positive, len);
	}

	/**
	 * A beat at every beatFrequency-th note of the first rendered line, rests between.
	 */
	private void parseTimeContext(MIDITimeContextRenderingPiece piece, NoteDurationManager durations, int voiceNum)
	{
		fireVoiceEvent(new Voice((byte) voiceNum));
		fireInstrumentEvent(new Instrument((byte) piece.getInstrument().getInstrumentIndex()));
		int i = 0;
		for (NoteDuration duration : durations.getNoteDurations())
		{
			fireNote(piece.getPitch(), piece.getVolume(), piece.getPan(), duration,
					i % piece.getBeatFrequency() == 0);
			i++;
		}
	}

	/**
	 * A sounding note is preceded by its volume and pan controllers.
	 */
	private void fireNote(byte pitch, byte volume, byte pan, NoteDuration duration, boolean sounding)
	{
		// Rests keep their duration, so every voice stays in step with the first line.
		Note note = new Note(pitch, duration.getDurationRounded());
		note.setRest(!sounding);
		if (sounding)
		{
			// Controllers go just before the note so it sounds with them; rests send none.
			fireControllerEvent(new Controller(MIDI_VOLUME_BYTE_CODE, volume));
			fireControllerEvent(new Controller(MIDI_PAN_BYTE_CODE, pan));
		}
		fireNoteEvent(note);
	}
}
