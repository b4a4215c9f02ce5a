/*
 * Restricts a Graph to lines of type Point2DGraphLine. addLineAt passes such a line to
 * Graph.addLineAt and returns its index, and throws a plain Exception for any other line type.
 */
package edu.gatech.psych.sonify.graphmodel.model.point2d;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;

public class Point2DGraph extends Graph {
    private static final long serialVersionUID = 7345082936958681187L;

    @Override
    public int addLineAt(GraphLine graphLine, int index) throws Exception {
        int returnIndex = -1;
        
        if (graphLine instanceof Point2DGraphLine) {
            returnIndex = super.addLineAt(graphLine, index);
        } else {
            throw new Exception("Point2DGraph requires Point2DGraphLines.");
        }
        
        return returnIndex;
    }
}
