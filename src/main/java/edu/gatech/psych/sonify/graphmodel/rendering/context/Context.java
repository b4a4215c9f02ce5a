/*
 * Marker interface with no methods; TimeContext and ValueContext implement it.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.context;

public interface Context {

}
