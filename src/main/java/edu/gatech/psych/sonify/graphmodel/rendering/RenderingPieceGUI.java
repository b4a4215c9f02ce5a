package edu.gatech.psych.sonify.graphmodel.rendering;

/**
 * Approximately a Controller to a RenderingPiece's View (the GUI)
 */
public abstract class RenderingPieceGUI extends GUI {

}
