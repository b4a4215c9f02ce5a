package edu.gatech.psych.sonify.graphmodel.rendering;

/**
 * Approximately a Controller to a Rendering's View (the GUI)
 */
public abstract class RenderingGUI extends GUI {

}
