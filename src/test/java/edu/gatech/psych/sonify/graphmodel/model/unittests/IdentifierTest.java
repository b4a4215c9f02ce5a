/*
 * Checks each Identifier constructor against isInitialized, getLabel, getIndex and getType,
 * expecting exactly one of label and index to be set once initialized.
 */
package edu.gatech.psych.sonify.graphmodel.model.unittests;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.Identifier;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

/**
 * Tests the identifier class, which can be initialized blank, by label or by
 * index.
 */
public class IdentifierTest extends TestCase {
	Graph graph;
	GraphLine line;
	Identifier identifier;
	
	@Override
	@Before
	public void setUp() throws Exception {
		graph = new Graph();
		line = new GraphLine();
		
		identifier = null;
	}

	@Override
	@After
	public void tearDown() throws Exception {
		graph = null;
		line = null;
		identifier = null;
	}
	
	public void testBlankInitialization() {
		identifier = new Identifier();
		
		// With no argument, isInitialized is false and both fields are null.
		assertFalse(identifier.isInitialized());
		assertNull(identifier.getIndex());
		assertNull(identifier.getLabel());
	}
	
	public void testLabelInitialization() {
		String testLabel = "Label.";
		identifier = new Identifier(testLabel);
		
		assertTrue(identifier.isInitialized());
		assertEquals(testLabel, identifier.getLabel());
		assertNull(identifier.getIndex());
		// getType reports Label here, matching the constructor used, while the index stays null.
		assertEquals(Identifier.Type.Label, identifier.getType());
	}
	
	public void testIndexInitialization() {
		Integer testIndex = 23;
		// An Integer argument selects the index constructor rather than the label one.
		identifier = new Identifier(testIndex);
		
		assertTrue(identifier.isInitialized());
		assertEquals(testIndex, identifier.getIndex());
		assertNull(identifier.getLabel());
		// getType reports Index here, and the label stays null.
		assertEquals(Identifier.Type.Index, identifier.getType());
	}
}
