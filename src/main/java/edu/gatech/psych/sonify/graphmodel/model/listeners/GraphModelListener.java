/*
 * Callback interface through which graph model events are delivered.
 */
package edu.gatech.psych.sonify.graphmodel.model.listeners;

public interface GraphModelListener extends ModelEventListener
{
    public abstract void graphModelChanged(GraphModelEvent evt);
}
