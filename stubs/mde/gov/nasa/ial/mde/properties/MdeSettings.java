/*
 * Small stand-in for the MDE library (gov.nasa.ial.mde), which no registry serves: only the members
 * that the project calls. See the README.
 */
package gov.nasa.ial.mde.properties;

/**
 * Named settings for a describer; the stand-in keeps only the name.
 */
public class MdeSettings {
	private final String name;

	public MdeSettings(String name) {
		this.name = name;
	}
}
