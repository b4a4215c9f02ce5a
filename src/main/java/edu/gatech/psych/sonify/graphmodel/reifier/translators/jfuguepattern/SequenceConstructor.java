package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import javax.sound.midi.Sequence;

import org.jfugue.MidiEventManager;

/**
* <p>Wrapper for JFugues MidiEventManager class which provides a nicer and more
* convenient API for creating a Sequence of MIDI Events.</p>
* 
*/
public class SequenceConstructor
{
 public static final int DEFAULT_BPS = 1;
 static final int DEFAULT_BPM = 60;
 public static final int DEFAULT_BPMS = 1000;
 
 public static final long TIME_BEGIN = 0;
 
 // Useful controller ID constants.
 public final static int PAN_CONTROL = 10;
 public final static int VOLUME_CONTROL = 7; 

 public final static int PERCUSSION_CHANNEL = 9;

 
 // Miscellaneous MIDI Message CONSTANTS
 public final static int TEMPO_MESSAGE = 0x51;
 
 private MidiEventManager eventManager;
 private Sequence sequence;
 
 /**
  * <p>Default MidiEventManager constructor</p>
  */
 public SequenceConstructor()
 {
   super();
   
   // Create the event manager and get the sequence.
   eventManager = new MidiEventManager(0.0f, 100);
   sequence = eventManager.getSequence();
 }
 
 public SequenceConstructor(int resolution)
 {
   super();
   
   // Create the event manager and get the sequence.
   eventManager = new MidiEventManager(0.0f, resolution);
   sequence = eventManager.getSequence();
 } 

 public void setTrack(byte b)
 {
   eventManager.setCurrentTrack(b);
 }
 
 /**
  * <p>Method to set the pan for a particular MidiEvent.</p>
  */
 public void setPan(byte pan)
 {
  // 0xB0 is a control change on channel 0; PAN_CONTROL is the pan controller.
  eventManager.addEvent(0xB0, PAN_CONTROL, pan);
 }

 /**
  * <p>Method to set the volume for a particular MidiEvent.</p>
  */
 public void setVolume(byte volume)
 {
  // VOLUME_CONTROL is the volume controller.
  eventManager.addEvent(0xB0, VOLUME_CONTROL, volume);
 }
 
 public void setInstrument(byte instrument)
 {
   // 192 (0xC0) is a program change on channel 0; the third data byte is unused by that message.
   eventManager.addEvent(192, instrument, 0);
 }
 
 public void addNote(int note, int time)
 {
   addNote(note, 127, time);
 }
 
 public void addNote(int note, int velocity, int time)
 {
   // Notes use velocity 127 by default and always go on channel 0.
   eventManager.addNoteEvent(note, velocity, 0, time, true, true);
 }
 
 public void addTempoMessage(byte[] info)
 {
   eventManager.addMetaMessage(SequenceConstructor.TEMPO_MESSAGE, info);
 }
 
 public void addMetaMessage(int meta_message, byte[] info)
 {
   eventManager.addMetaMessage(meta_message, info);
 }
 
 /**
  * 
  * @param normalized
  * @param base
  */
 public void bendPitch(double normalized, int base)
 {
   // Get the MSB and LSB of the next note.
   int[] rawBytes = getBend(normalized, base);
   eventManager.addEvent(0xE0, rawBytes[0], rawBytes[1]);
 }
 
 public Sequence getSequence()
 {
   return sequence;
 }

 /**
  * Maps the offset from base onto the 14-bit bend range centred on 8192; for example an offset of
  * 0.5 gives 0.5 * 8192 + 8192 = 12288.
  */
 private int[] getBend(double normalized, int base)
 {
   double offset = normalized - (double) base;
   double multiplicand = 8192.0f;
   double shifted = offset * multiplicand + multiplicand;
   
   return intToMidiBytes((int)shifted);
 }

 /**
  * Splits a 14-bit value into two 7-bit halves, low half first as pitch bend expects. For 12288
  * the bits are 1100000 0000000, giving {0, 96}.
  */
 public static int[] intToMidiBytes(int x)
 {
   int bytes[] = new int[2];
   String representation = Integer.toBinaryString(x);

   // Pad the representation to 14 bits
   while (representation.length() < 14)
   {
     representation = "0" + representation;
   }

   String msb = representation.substring(0, 7);
   String lsb = representation.substring(7, 14);

   bytes[0] = Byte.valueOf(lsb, 2).intValue();
   bytes[1] = Byte.valueOf(msb, 2).intValue();

   return bytes;
 }
}
