/*
 * Callback interface through which graph line model events are delivered.
 */
package edu.gatech.psych.sonify.graphmodel.model.listeners;

public interface GraphLineModelListener extends ModelEventListener
{
    public abstract void graphLineModelChanged(GraphLineModelEvent evt);
}
