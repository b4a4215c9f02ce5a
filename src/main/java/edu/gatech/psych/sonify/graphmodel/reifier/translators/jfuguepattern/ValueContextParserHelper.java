package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElementList;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointList;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRendering;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Pan;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Pitch;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.TripleRangeRenderingPiece;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Volume;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.valuecontext.MIDIValueContext;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.valuecontext.SoundProperties;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.valuecontext.Statistic;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.valuecontext.ToneType;
import edu.gatech.psych.sonify.graphmodel.utilities.NoteDuration;
import edu.gatech.psych.sonify.graphmodel.utilities.NoteDurationManager;

import java.util.Vector;

import org.jfugue.Controller;
import org.jfugue.Instrument;
import org.jfugue.Note;
import org.jfugue.Voice;

/**
 * <p>Helper class for parsing graph value contexts into jFugue notes.
 *
 */
public class ValueContextParserHelper extends ParserHelper
{
	Double valueStatistic = null;
	Double valuePercent = null;
	
		Double valueMin = null;
		Double valueMax = null;
		
	NoteDurationManager durationManager = new NoteDurationManager();
	
	GraphPointElementList values = null;
	
  /**
   * Emits one voice per value context of each line and returns the next free voice number for the
   * caller to continue from.
   */
  public int parseValueContexts(Graph graph, int voiceNum)
  {
    // Foreach graph line cooresponding to the graph.
    for (GraphLine graphLine : graph.getLines())
    {
    	// Note durations and the points used by isPlayTime come from this line, so it must be
    	// installed before its contexts are parsed.
    	durationManager.installPoints(graphLine.getPointsAsList());
    	
      // What about dimensions and rendering pieces? What ends up being used?
      MIDIRendering lineRendering = 
      	GraphParser.getRenderingForLine(graph, graphLine);
      
      Vector<MIDIValueContext> valueContexts = 
          graphLine.getRenderingsOfType(MIDIValueContext.class);

      // Parse each ValueContext (by voice) contained in the graphLine.
      for (MIDIValueContext valueContext : valueContexts)
      {
      	// Install the statistic information.
      	installStatistic(graphLine.getDimension(1),
											valueContext.getStatistic().getStatisticType());
      	
        parseValueContext(valueContext, lineRendering, voiceNum);
        
        // Move to the next voice.
        voiceNum++;
        
        // Skip the 9th voice, percussion.
        if (voiceNum == 9)
        {
        	voiceNum++;
        }
      }
    }
    
    return voiceNum;
  }
  
  /**
   * Sets the statistic and its fractional position between the line's min and max; a flat line
   * (max not above min) gives 0.
   */
  private void installStatistic(GraphPointElementList set, 
  													 		Statistic.StatisticTypes statType)
	{ 
		valueMin = set.min().getValueAsDouble();
		valueMax = set.max().getValueAsDouble();
		
		// Switch on the stat type.
		switch (statType)
		{
			case MIN:
				valueStatistic = set.min().getValueAsDouble();
				// These percentages are overwritten by the general computation below, which yields
				// the same 0 and 1.
				valuePercent = 0.0;
				break;
			case MAX:
				valueStatistic = set.max().getValueAsDouble();
				valuePercent = 1.0;
				break;
			case MEAN:
				valueStatistic = set.mean();
				break;
			case MEDIAN:
				valueStatistic = set.median();
				break;
			// Unrecognised statistic types leave the previous valueStatistic in place.
			default:
		}
		
		// Now, set the percent.
		valuePercent = valueStatistic != null &&
			valueMin != null && valueMax != null &&
			valueMax > valueMin ? 
				 (valueStatistic - valueMin) / (valueMax - valueMin) :
				 0.0;
	}

  /**
   * NOTE: Do not use JFugue's MusicStringParser -- that will
   * inherently use default parameters for pan, volume, instrument, etc.
   * 
   * Using a string to parse this information will yield too coarse results --
   * too little control is given over the sound.
   * 
   * In this parser we unfortunately have a bit of custom implementation,
   * but we'll reap the benefit of more sonic control.
   * @param valueContext
   */
  private void parseValueContext(MIDIValueContext valueContext, 
                                 MIDIRendering lineRendering,
                                 int voiceNum)
  {
  	// Voice and instrument events must be fired before the notes so the notes land on that voice
  	// with that instrument.
  	setUpVoice(voiceNum);
  	setUpInstrument(valueContext);
  	Vector<Note> notes = setUpNotes(valueContext, lineRendering);
  	populateNotes(notes, valueContext, lineRendering);
  }

  private Vector<Note> setUpNotes(
  		MIDIValueContext valueContext,
  		MIDIRendering lineRendering)
  {
  	Note note;
  	
  	// Setup the pitch.
  	ToneType.ToneTypes toneType = valueContext.getToneType().getToneType();
  	byte pitch = calculatePitch(
  			valueContext.getSoundProperties().getPitch(),
  				toneType, lineRendering.getPitch());
  	
  	Vector<Note> notes = new Vector<Note>();
  	
  	int counter = 0;
  	
  	for (NoteDuration duration : durationManager.getNoteDurations())
  	{
  		// All these notes have the same pitch.
  		note = new Note(pitch, duration.getDurationRounded());
  		// All notes are produced, including rests, so timing across the line is kept even when
  		// nothing sounds.
  		note.setRest(
  				!isPlayTime(toneType, 
  										valueContext.getStatistic().getStatisticType(),
  										counter));
  		
  		// Add the note
  		notes.add(note);
  		
  		// increment the counter.
  		counter++;
  	}
  	
  	return notes;
  }
  
  private void populateNotes(Vector<Note> notes, 
  													 MIDIValueContext valueContext, 
  													 MIDIRendering lineRendering)
  {
  	// Setup pan and volume.
  	// Pan and volume will be calculated the same way for all these notes.
  	SoundProperties sounds = valueContext.getSoundProperties();
  	ToneType.ToneTypes toneType = valueContext.getToneType().getToneType();
  	byte pan = calculatePan(sounds.getPan(), toneType, lineRendering.getPan());
  	byte volume = 
  		calculateVolume(sounds.getVolume(), toneType, lineRendering.getVolume());
  	
  	// Sounding notes are preceded by the volume and pan controllers,
  	// and then fired.
  	for (Note n : notes)
  	{
  		// Controllers are sent only before sounding notes; rests carry no volume or pan.
  		if (!n.isRest())
    	{
    		fireControllerEvent(
    				new Controller(GraphParser.MIDI_VOLUME_BYTE_CODE, volume));
    		fireControllerEvent(
    				new Controller(GraphParser.MIDI_PAN_BYTE_CODE, pan));
    	}
    	
    	fireNoteEvent(n);
  	}
  }
  
  private byte calculateVolume(byte volume, ToneType.ToneTypes toneType, Volume rendering)
  {
  	return calculateContextOrMapping(
  			volume, toneType, rendering, 
  			rendering.getActive().equals(Volume.Active.Mapping));
  }
  
  private byte calculatePan(byte pan, ToneType.ToneTypes toneType, Pan rendering)
  {
  	return calculateContextOrMapping(
  			pan, toneType, rendering, 
  			rendering.getActive().equals(Pan.Active.Mapping));
  }
  
  private byte calculatePitch(byte pitch, ToneType.ToneTypes toneType, Pitch rendering)
  {
  	return calculateContextOrMapping(
  			pitch, toneType, rendering, 
  			rendering.getActive().equals(Pitch.Active.Mapping));
  }
  
  /**
   * Notification tones keep their configured value; every other tone type may be rescaled from the
   * line.
   */
  private byte calculateContextOrMapping(
  		byte value, ToneType.ToneTypes toneType, TripleRangeRenderingPiece rendering,
  		boolean isLine)
  {
  	byte toReturn = value;
  	
  	switch (toneType)
  	{
  	case NOTIFICATION:
  		break;
  	default:
  		toReturn = calculateContextOrMapping(value, rendering, isLine);
  		break;
  	}
  	
  	return toReturn;
  }

  /**
   * In mapping mode the value is placed at the statistic's fraction of the rendering range; for
   * example min 20, max 100, percent 0.5 gives 60.
   */
  private byte calculateContextOrMapping(byte value,
  																			 TripleRangeRenderingPiece rendering,
  																			 boolean isLine)
	{
  	byte newValue = value;
  	
  	if (isLine)
  	{
  		// We can't statically calculate the value, but we can calculate it over
  		// the line.
  		double min = rendering.getMinimum();
  		double max = rendering.getMaximum();
		
  		// Now range the value.
  		double rangedValue = Math.round((max - min) * valuePercent + min);
  		
  		newValue = (byte) rangedValue;
  	}
  	
  	return newValue;
	}

	private void setUpInstrument(MIDIValueContext valueContext)
  {
  	SoundProperties props = valueContext.getSoundProperties();
  	
  	fireInstrumentEvent(
  			new Instrument(
  					((byte) props.getInstrument().getInstrumentIndex())));
  }
  
  private boolean isPlayTime(ToneType.ToneTypes type, 
  														Statistic.StatisticTypes statType,
  														int counter)
  {
  	boolean playTime = false;
  	
  	switch (type)
  	{
  	case CONSTANT:
  		// When its a constant type, play time is all the time.
  		playTime = true;
  		break;
  	case REPEATING:
  		// When it's a repeating type, we have to do some calculations
  		playTime = isRepeatingPlayTime(counter);
  		break;
  	case NOTIFICATION:
  		// Calculate it from the statistic type.
  		GraphPointList pointList = this.durationManager.getGraphPoints();
  		// The point at counter is assumed to exist; durations and points come from the same
  		// installed line.
  		Double current = pointList.get(counter).getDimensionAt(1).getValueAsDouble();
  		Double connection = ((counter < pointList.size() - 1) ?
  														 pointList.get(counter + 1).getDimensionAt(1).getValueAsDouble() :
  														 null);
  		
  		playTime = isNotificationPlayTime(statType, current, connection);
  		break;
  	default:
  		break;
  	}
		
  	return playTime;
  }
  
	private boolean isRepeatingPlayTime(int current)
  {
  	boolean playTime = false;
  	
  	// Just play every once in a while.
    if (0 == current % 5)
    {
    	playTime = true;
    }
  	
  	return playTime;
  }
	
  private boolean isNotificationPlayTime(Statistic.StatisticTypes statType,
  		Double current, Double connection)
  {
  	boolean playTime = false;
  	
  	switch (statType)
  	{
  	case MIN:
  	case MAX:
  		if (current != null && current.equals(valueStatistic))
  		{
  			playTime = true;
  		}
  		break;
  	case MEAN:
  	case MEDIAN:
  		// The last point has no following point to cross to.
  		if (connection != null &&
  				((current > valueStatistic && connection < valueStatistic) ||
  				(current < valueStatistic && connection > valueStatistic)))
  		{
  			playTime = true;
  		}
  		break;
  	}
  	
  	return playTime;
  }
	
  private void setUpVoice(int voice)
  {
    fireVoiceEvent(new Voice((byte)voice));
  }
}
