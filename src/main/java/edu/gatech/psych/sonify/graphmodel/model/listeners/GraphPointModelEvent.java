/*
 * Carries a change to a GraphPoint to its listeners, either as a property change on the point
 * itself or as a wrapped event from one of its elements. It also records which dimension position
 * the change concerns. That position is either given to the constructor or found by searching the
 * point's dimensions for the wrapped event's element. Value-change checks defer to the wrapped
 * event when there is one, and otherwise look at the property name.
 */
package edu.gatech.psych.sonify.graphmodel.model.listeners;

import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;

import java.beans.PropertyChangeEvent;

public class GraphPointModelEvent extends ModelEvent {
    private static final long serialVersionUID = 3297902619810181335L;

    public GraphPointModelEvent(GraphPoint graphPoint, PropertyChangeEvent propertyChangeEvent) {
        super(graphPoint, propertyChangeEvent);
        
        initializeListIndex(null);
    }
    
    public GraphPointModelEvent(GraphPoint graphPoint, GraphPointElementModelEvent childEvent) {
        super(graphPoint, childEvent);
        
        initializeListIndex(null);
    }

    public GraphPointModelEvent(GraphPoint graphPoint, PropertyChangeEvent propertyChangeEvent, Integer listIndex) {
        super(graphPoint, propertyChangeEvent);
        
        initializeListIndex(listIndex);
    }

    public GraphPoint getGraphPoint() {
        return (GraphPoint) getRenderingContainer();
    }
    
    @Override
    public GraphPointElementModelEvent getChildEvent() {
        // The constructors store only a GraphPointElementModelEvent or null in childEvent, so this
        // cast holds for events they build.
        return (GraphPointElementModelEvent) this.childEvent;
    }
    
    @Override
    protected void initializeListIndex(Integer index) {
        // An explicit index wins. Otherwise listIndex stays null when there is no child event or
        // the child has no element.
        if (index != null) {
            this.listIndex = index;
        } else {
            if (getSource() == null || getChildEvent() == null || getChildEvent().getGraphPointElement() == null) {
                return;
            }

            GraphPointElement graphPointElement = getChildEvent().getGraphPointElement();
            int iterativeIndex = 0;
            
            // Matches with equals rather than identity. For example, dimensions [a, b, c] with the
            // child's element equal to b give index 1; with no match, listIndex stays null.
            for (GraphPointElement element : getGraphPoint().getDimensions()) {
                if (element.equals(graphPointElement)) {
                    this.listIndex = iterativeIndex;

                    // the first matching element determines the index
                    break;
                }
                iterativeIndex++;
            }
        }
    }
    
    @Override
    public boolean isElementValueChanged() {
        boolean valueChangeFound = false;

        if (hasChildEvent()) {
            valueChangeFound = getChildEvent().isElementValueChanged();
        } else {
            if (getPropertyChangeEvent() != null) {
                String propertyName = getPropertyChangeEvent().getPropertyName();

                // Only these two property names count as a value change at this level, and any
                // other name gives false.
                String[] valueChangeProperties = new String[] {
                    GraphPoint.Properties.CHANGE_ELEMENT.name(),
                    GraphPoint.Properties.REMOVE_ELEMENT.name()
                };
                
                for (String changeProperty : valueChangeProperties) {
                    if (propertyName.equals(changeProperty)) {
                        valueChangeFound = true;
                        break;
                    }
                }
            }
        }
        
        return valueChangeFound;
    }
    
    public Integer getElementIndex() {
        return this.listIndex;
    }
}
