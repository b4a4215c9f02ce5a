/*
 * Static helpers that build MIDIRendering instances. One returns a default rendering. The other
 * sets pan, pitch and volume all to Mapping, driven by the points at index 1.
 */
package edu.gatech.psych.sonify.graphmodel.rendering;

import edu.gatech.psych.sonify.graphmodel.model.Identifier;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRange;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRendering;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Pan;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Pitch;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Volume;

public class RenderingFactory {
	
	public static MIDIRendering createDefaultMIDIRendering() {
		return new MIDIRendering();
	}
	
	public static MIDIRendering createFullMappingIndex1MIDIRendering() {
		MIDIRendering rendering = new MIDIRendering();
		
		// Pan receives this identifier itself. Pitch and volume receive results of copy(false), so
		// each piece is handed its own object.
		Identifier identifier = new Identifier(1);
		rendering.getPan().setActive(Pan.Active.Mapping);
		rendering.getPan().setPointsIdentifier(identifier);
		
		rendering.getPitch().setActive(Pitch.Active.Mapping);
		rendering.getPitch().setPointsIdentifier(identifier.copy(false));
		// Pitch is mapped over 40 to 80, which is 20 either side of 60.
		rendering.getPitch().setMinimum(60-20);
		rendering.getPitch().setMaximum(60+20);
		
		rendering.getVolume().setActive(Volume.Active.Mapping);
		// Volume spans from half of VALUE_MAXIMUM (integer division) up to VALUE_MAXIMUM.
		rendering.getVolume().setMinimum(MIDIRange.VALUE_MAXIMUM/2);
		rendering.getVolume().setMaximum(MIDIRange.VALUE_MAXIMUM);
		rendering.getVolume().setPointsIdentifier(identifier.copy(false));
			
		return rendering;
	}
	
}
