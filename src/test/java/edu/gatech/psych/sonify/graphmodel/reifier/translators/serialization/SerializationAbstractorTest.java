package edu.gatech.psych.sonify.graphmodel.reifier.translators.serialization;

import edu.gatech.psych.sonify.graphmodel.reifier.TranslationMessage;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationMessageListener;

import java.io.File;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class SerializationAbstractorTest extends TestCase implements TranslationMessageListener { 
	
	SerializationAbstractor  abstractor = null;
	
	@Override
	@Before 
	public void setUp() {
		abstractor = new SerializationAbstractor();
		abstractor.addTranslationMessageListener(this);
	}
	
	@Override
	@After
	public void tearDown() {
		abstractor.removeTranslationMessageListener(this);
		abstractor = null;
	}
	
	public void testAbstractor() {
		abstractor.setFile(new File("test.ssp"));
		abstractor.abstractAsThreaded();
		
		while (abstractor.isTranslating()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void messageReceived(TranslationMessage message) {
		System.out.println(message);		
	}
	
	

}
