/*
 * Base for one part of a Rendering. It names the points it draws from through an Identifier, which
 * may be a Label or an Index. Rendering registers itself as a property listener on each piece it
 * adds.
 */
package edu.gatech.psych.sonify.graphmodel.rendering;

import edu.gatech.psych.sonify.graphmodel.model.GraphObject;
import edu.gatech.psych.sonify.graphmodel.model.Identifier;

public abstract class RenderingPiece extends GraphObject {

	private static final long serialVersionUID = 5096569732578754166L;

	/**
	 * Starts as a new Identifier, and the setter refuses null, so this field is never null.
	 */
	protected Identifier pointsToUse = new Identifier();
	
	public RenderingPiece() { }
	
	public abstract RenderingPiece copy(boolean deep);
	
	/*
	 * PointsToUse
	 */
	
	public Identifier.Type getPointsType() {
		return pointsToUse.getType();
	}

	/**
	 * @return true if the points identifier is of Label type, else false
	 */
	public boolean isLabelType() {
		return getPointsType().equals(Identifier.Type.Label);
	}

	/**
	 * @return true if the points identifier is of Index type, else false
	 */
	public boolean isIndexType() {
		return getPointsType().equals(Identifier.Type.Index);
	}
	
	public Identifier getPointsIdentifier() {
		return pointsToUse;
	}

	public void setPointsIdentifier(Identifier pointsToUse) {
		// A null argument is ignored, and the previous identifier is kept.
		if (pointsToUse != null)
			this.pointsToUse = pointsToUse;
	}
	
	public String getPointsLabel() {
		return pointsToUse.getLabel();
	}
	
	public void setPointsLabel(String label) {
		// Any exception from setLabel is printed and not rethrown, so callers get no signal that
		// it failed.
		try {
			pointsToUse.setLabel(label);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getPointsIndex() {
		return pointsToUse.getIndex();
	}

	public void setPointsIndex(int index) {
		try {
			// setIndex failures are handled the same way: printed to the stack trace and
			// swallowed.
			pointsToUse.setIndex(index);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
