/*
 * Callback interface through which point element model events are delivered.
 */
package edu.gatech.psych.sonify.graphmodel.model.listeners;

public interface GraphPointElementModelListener extends ModelEventListener
{
    public abstract void graphPointElementModelChanged(GraphPointElementModelEvent evt);
}
