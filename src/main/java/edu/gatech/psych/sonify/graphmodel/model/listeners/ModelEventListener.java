/*
 * Empty marker type that the model listener interfaces, such as GraphPointModelListener, extend.
 */
package edu.gatech.psych.sonify.graphmodel.model.listeners;

import java.util.EventListener;

public interface ModelEventListener extends EventListener {
}
