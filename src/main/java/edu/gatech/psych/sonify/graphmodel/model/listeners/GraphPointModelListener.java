/*
 * Receives GraphPointModelEvent, whose source is the changed GraphPoint, through one callback.
 */
package edu.gatech.psych.sonify.graphmodel.model.listeners;

public interface GraphPointModelListener extends ModelEventListener {
    public void graphPointModelChanged(GraphPointModelEvent evt);
}
