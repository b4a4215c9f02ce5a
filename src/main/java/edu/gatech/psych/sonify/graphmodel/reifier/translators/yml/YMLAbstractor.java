package edu.gatech.psych.sonify.graphmodel.reifier.translators.yml;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.reifier.Abstractor;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationContainer;
import edu.gatech.psych.sonify.graphmodel.rendering.Rendering;

import org.ho.yaml.YamlConfig;
import org.ho.yaml.wrapper.ArrayWrapper;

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
		// The translation must be a String; any other type throws ClassCastException. A container
		// left null by the no-argument constructor throws NullPointerException here.
		String yaml = (String) getTranslationContainer().getTranslation();
		setGraph((Graph) config.load(yaml));
	}
	
	/**
	 * JYaml creates the elements of a typed array as the array's component type, which for a
	 * RenderingContainer's Rendering[] is abstract. This config reads such an array as untyped, so
	 * that each element is created as its own type tag names.
	 */
	private static final YamlConfig config = new YamlConfig();
	static {
		// The key is the array type's class name, for example "...Rendering[]". The static block
		// runs once at class load, before any load call can use the config.
		config.getHandlers().put(Rendering.class.getName() + "[]", RenderingArrayWrapper.class.getName());
	}
	
	public static class RenderingArrayWrapper extends ArrayWrapper {
		public RenderingArrayWrapper(Class<?> type) {
			super(type);
		}
		
		@Override
		public boolean isTyped() {
			// Returning false makes JYaml build each element from its own type tag instead of the
			// abstract component type.
			return false;
		}
	}
	
}
