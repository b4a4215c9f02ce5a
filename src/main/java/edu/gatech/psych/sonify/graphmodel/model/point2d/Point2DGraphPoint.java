/*
 * A GraphPoint limited to two dimensions when set by index. setDimensionAt passes indices below 2
 * to GraphPoint and throws DimensionTooBigException from 2 up, while the constructors forward
 * unchanged.
 */
package edu.gatech.psych.sonify.graphmodel.model.point2d;

import edu.gatech.psych.sonify.graphmodel.model.DimensionTooBigException;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;

public class Point2DGraphPoint extends GraphPoint {
    private static final long serialVersionUID = -7058313799875218540L;

    public Point2DGraphPoint() {
        super();
    }
    
    public Point2DGraphPoint(GraphPointElement dimension) {
        super(dimension);
    }
    
    public Point2DGraphPoint(GraphPointElement... dimensions) {
        super(dimensions);
    }
    
    public Point2DGraphPoint(Double value) {
        super(value);
    }
    
    @Override
    public void setDimensionAt(int index, GraphPointElement dimensionToAdd) throws DimensionTooBigException {
        // Only the upper bound is checked here: index 1 goes through, index 2 throws, and a
        // negative index is still passed on to GraphPoint.
        if (index < 2) {
            super.setDimensionAt(index, dimensionToAdd);
        } else {
            throw new DimensionTooBigException(2, index, true);
        }
    }
}
