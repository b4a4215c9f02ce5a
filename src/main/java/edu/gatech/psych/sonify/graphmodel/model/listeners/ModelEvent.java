/*
 * Base of the model events. The source is the RenderingContainer that changed, and the event holds
 * either a PropertyChangeEvent raised at that level or a child event from a contained object. The
 * child events form a chain that the query methods follow downward. Each constructor sets at most
 * one of the two, and subclasses decide through initializeListIndex how listIndex is filled.
 */
package edu.gatech.psych.sonify.graphmodel.model.listeners;

import edu.gatech.psych.sonify.graphmodel.model.RenderingContainer;

import java.beans.PropertyChangeEvent;
import java.util.EventObject;

public abstract class ModelEvent extends EventObject {
    private static final long serialVersionUID = -7051586724302888423L;
    protected RenderingContainer renderingContainer = null;
    protected PropertyChangeEvent propertyChangeEvent = null;
    protected ModelEvent childEvent = null;
    protected Integer listIndex = null;
    
    public ModelEvent(RenderingContainer renderingContainer, PropertyChangeEvent propertyChangeEvent) {
        super(renderingContainer);

        initialize(renderingContainer, propertyChangeEvent, null, null);
    }
    
    public ModelEvent(RenderingContainer renderingContainer, ModelEvent childEvent) {
        super(renderingContainer);

        initialize(renderingContainer, null, childEvent, null);
    }
    
    public ModelEvent(RenderingContainer renderingContainer, PropertyChangeEvent propertyChangeEvent, Integer listIndex) {
        super(renderingContainer);

        initialize(renderingContainer, propertyChangeEvent, null, listIndex);
    }
    
    private void initialize(RenderingContainer renderingContainer, PropertyChangeEvent propertyChangeEvent,
            ModelEvent childEvent, Integer listIndex) {
        this.renderingContainer = renderingContainer;
        this.propertyChangeEvent = propertyChangeEvent;
        this.childEvent = childEvent;
        this.listIndex = listIndex;
        
        // This runs inside the superclass constructor, so an override executes before the subclass
        // constructor body. By then listIndex already holds the argument.
        initializeListIndex(listIndex);
    }
    
    public RenderingContainer getRenderingContainer() {
        return this.renderingContainer;
    }
    
    public PropertyChangeEvent getPropertyChangeEvent() {
        return this.propertyChangeEvent;
    }
    
    public ModelEvent getChildEvent() {
        return this.childEvent;
    }
    
    public Integer getListIndex() {
        return this.listIndex;
    }
    
    public boolean isEventOnThisLevel() {
        return this.propertyChangeEvent != null;
    }

    public boolean hasChildEvent() {
        return this.getChildEvent() != null;
    }
    
    public boolean isRenderingEvent() {
        boolean isRenderingEvent = false;
        
        // A level with its own property change is judged only by its property name, matched
        // against the RenderingContainer.Properties constant names. The child chain is consulted
        // only when this level has no property change.
        if (isEventOnThisLevel() && getPropertyChangeEvent() != null) {
            String propertyName = getPropertyChangeEvent().getPropertyName();
            
            for (RenderingContainer.Properties property : RenderingContainer.Properties.values()) {
                if (propertyName.equals(property.name())) {
                    isRenderingEvent = true;
                    break;
                }
            }
        } else if (hasChildEvent()) {
            isRenderingEvent = this.childEvent.isRenderingEvent();
        }

        return isRenderingEvent;
    }
    
    /**
     * At this level only a child can report a value change, so a bare property-change event gives
     * false unless a subclass overrides this.
     */
    public boolean isElementValueChanged() {
        boolean valueChangeFound = false;

        if (hasChildEvent()) {
            valueChangeFound = getChildEvent().isElementValueChanged();
        }
        
        return valueChangeFound;
    }
    
    /**
     * Called with the constructor's listIndex argument, which may be null; an implementation
     * either stores it or works the index out.
     */
    protected abstract void initializeListIndex(Integer index);
}
