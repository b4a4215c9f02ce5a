/*
 * Checks that a Cell starts with no value and that getValueAsDouble returns the same number as a
 * Double whether the stored value is a Double, an Integer or a Float.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class CellTest extends TestCase {
    
    @Before
    public void setUp() {
        
    }
    
    @After
    public void tearDown() {
        
    }
    
    /**
     * Test getValueAsDouble when it's possible to convert the object's values to double.
     */
    public void testGetAsDouble() {
        assertNull(   new Cell().getValue() );
        Double d      = 2.0;
        Integer i     = 2;
        Float f       = 2.0f;
        Cell c = new Cell();
        c.setValue(d);
        assertEquals(d , c.getValueAsDouble());
        c.setValue(i);
        // The Integer 2 and the Float 2.0f are both expected as 2.0, which both types hold
        // exactly.
        assertEquals(new Double(i), c.getValueAsDouble());
        c.setValue(f);
        assertEquals(new Double(f), c.getValueAsDouble());
    }
    
}
