package edu.gatech.psych.sonify.graphmodel.reifier.translators.yml;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.reifier.Abstractor;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationContainer;

import org.ho.yaml.Yaml;

public class YMLAbstractor extends Abstractor {

	/**
	 * Standard Constructor
	 */
	public YMLAbstractor() {
		initialize(null);
	}
	
	/**
	 * Create an Abstractor using a String as the starting translation. Remember
	 * that the correctness of this is up to the caller of the constructor.
	 * @param inTranslation
	 */
	public YMLAbstractor(String inTranslation) {
		initialize(new TranslationContainer(inTranslation));
	}

	/**
	 * Create an Abstractor using a translation (in the form of a String) 
	 * passed using a TranslationContainer.
	 * @param translationContainer
	 */
	public YMLAbstractor(TranslationContainer translationContainer) {
		initialize(translationContainer);
	}

	private void initialize(TranslationContainer tc) {
		setTranslationContainer(tc);
	}

	@Override
	protected void makeAbstractGraph() throws Exception {
		String yaml = (String) getTranslationContainer().getTranslation();
		setGraph((Graph) Yaml.load(yaml));
	}
	
}
