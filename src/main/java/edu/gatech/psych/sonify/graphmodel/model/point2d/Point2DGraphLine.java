/*
 * A GraphLine whose addPoint accepts only Point2DGraphPoint instances, hands them to
 * GraphLine.addPoint and returns its index. Any other point type makes it throw a plain Exception.
 */
package edu.gatech.psych.sonify.graphmodel.model.point2d;

import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointList;

public class Point2DGraphLine extends GraphLine {
    private static final long serialVersionUID = 5689664582570198791L;

    public Point2DGraphLine() {
        super();
    }

    public Point2DGraphLine(GraphPointList graphPointList) {
        super(graphPointList);
    }

    @Override
    public int addPoint(GraphPoint point) throws Exception {
        int returnIndex = -1;
        
        // A null point fails the instanceof test, so it throws as well.
        if (point instanceof Point2DGraphPoint) {
            returnIndex = super.addPoint(point);
        } else {
            throw new Exception("Point2DGraphLine can only add Point2DGraphPoints.");
        }
        
        return returnIndex;
    }
}
