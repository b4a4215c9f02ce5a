/*
 * Tests that changing a property on each default piece of a MIDIRendering reaches a rendering
 * change listener, and that setting the same value again does not. Each setter is called by
 * reflection from the piece's class name, the method name and one argument. A listener that keeps
 * only the last event is cleared between steps.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi;

import edu.gatech.psych.sonify.graphmodel.rendering.IntegerRange;
import edu.gatech.psych.sonify.graphmodel.rendering.RenderingChangeEvent;
import edu.gatech.psych.sonify.graphmodel.rendering.RenderingChangeListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class MIDIRenderingTest extends TestCase {

	MIDIRendering rendering = null;
	RenderingListener listener = null;
	
	@Override
	@Before
	public void setUp() throws Exception {
		rendering = new MIDIRendering();
		listener = new RenderingListener();
		// Registered before any test step, so every later piece change in a test can reach it.
		rendering.addRenderingChangeListener( listener );
	}

	@Override
	@After
	public void tearDown() throws Exception {
		rendering = null;
	}

	public void testRenderingChangeEventExistence() {
		RenderingChangeListener[] renderingChangeListeners = rendering.getRenderingChangeListeners();
		// Both numbers are boxed, and assertNotSame compares references, which differ here only
		// when the length is not 0.
		assertNotSame( 0, renderingChangeListeners.length );
	}
	
	public void testRenderingPieceExistence() {
		// The same boxed comparison passes only when the piece count is not 0.
		assertNotSame( 0, rendering.getRenderingPieceCount() );
	}
	
	public void testPanRenderingChangeEvents() {
		Pan pan = rendering.getPan();
		// Enum setters are looked up with the constant's class as the parameter type. The numeric
		// ones pass true so the setter is looked up with int.
		this.checkProperty( new InvokeProperties( pan, "setActive" ), Pan.Active.FixedValue, Pan.Active.Mapping );
		this.checkProperty( new InvokeProperties( pan, "setPolarity" ), Pan.Polarity.LowLeftToHighRight, Pan.Polarity.HighLeftToLowRight );
		this.checkProperty( new InvokeProperties( pan, "setFixed", true ), new Integer(10), new Integer(20) );
		this.checkProperty( new InvokeProperties( pan, "setMinimum", true ), new Integer(10), new Integer(20) );
		this.checkProperty( new InvokeProperties( pan, "setMaximum", true ), new Integer(10), new Integer(20) );
	}

	public void testPitchRenderingChangeEvents() {
		Pitch pitch = rendering.getPitch();
		this.checkProperty( new InvokeProperties( pitch, "setActive" ), Pitch.Active.FixedValue, Pitch.Active.Mapping );
		this.checkProperty( new InvokeProperties( pitch, "setPolarity" ), Pitch.Polarity.Negative, Pitch.Polarity.Positive );
		this.checkProperty( new InvokeProperties( pitch, "setExactness" ), Pitch.Exactness.Chromatic, Pitch.Exactness.Exact );
		this.checkProperty( new InvokeProperties( pitch, "setInterpolation" ), Pitch.Interpolation.Flat, Pitch.Interpolation.Interpolated );
		this.checkProperty( new InvokeProperties( pitch, "setFixed", true ), new Integer(15), new Integer(5) );
		this.checkProperty( new InvokeProperties( pitch, "setMinimum", true ), new Integer(15), new Integer(5) );
		this.checkProperty( new InvokeProperties( pitch, "setMaximum", true ), new Integer(15), new Integer(5) );
	}
	
	public void testVolumeRenderingChangeEvents() {
		Volume volume = rendering.getVolume();
		this.checkProperty( new InvokeProperties( volume, "setActive" ), Volume.Active.FixedValue, Volume.Active.Mapping );
		this.checkProperty( new InvokeProperties( volume, "setPolarity" ), Volume.Polarity.Negative, Volume.Polarity.Positive );
		this.checkProperty( new InvokeProperties( volume, "setFixed", true ), new Integer(15), new Integer(5) );
		this.checkProperty( new InvokeProperties( volume, "setMinimum", true ), new Integer(15), new Integer(5) );
		this.checkProperty( new InvokeProperties( volume, "setMaximum", true ), new Integer(15), new Integer(5) );
	}
	
	public void testInstrumentRenderingChangeEvents() {
		Instrument instrument = rendering.getInstrument();
		// The default index is 0, so setting 0 twice fires nothing and setting 9 must produce an
		// event.
		this.checkProperty( new InvokeProperties( instrument, "setInstrumentIndex", true ), new Integer(0), new Integer(9) );
	}
	
	public void testTimeRenderingChangeEvents() {
		Time time = rendering.getTime();
		// Without the int flag, setTime is looked up as taking an Integer argument.
		this.checkProperty( new InvokeProperties( time, "setTime" ), new Integer(10), new Integer(15) );
	}
	
	/**
	 * A range's value stays within its bounds from the start, and a time without a value copies.
	 */
	public void testRangeBoundsAndNullTimeCopy() {
		assertEquals( 10, new IntegerRange( 10, 20, 0 ).getValue() );
		assertNull( new Time( null ).copy( false ).getTime() );
	}
	
	/**
	 * The first call puts the piece in a known state, whether or not it fires. The second, with
	 * the same value, must fire nothing. The third, with a different value, must fire, so the two
	 * parameters must differ.
	 */
	private void checkProperty( InvokeProperties properties, Object parameter_1, Object parameter_2 ) {
		properties.parameter = parameter_1;
		invokeForProperty( properties );
		this.clearLastRenderingChangeEvent();
		invokeForProperty( properties );
		this.ensureRenderingChangeOccurred( false );
		properties.parameter = parameter_2;
		invokeForProperty( properties );
		this.ensureRenderingChangeOccurred();
	}
	
	private void invokeForProperty( InvokeProperties properties ) {
		// Get the class by using its fully qualified class name.
		Class[] classes = new Class[ 1 ];
		// With use_int_type the primitive int signature is chosen, and Method.invoke unboxes the
		// Integer argument to match.
		classes[ 0 ] = properties.use_int_type ? int.class : properties.parameter.getClass();
		try {
			// Resolves the class from the stored name and finds a public method that takes exactly
			// one parameter of that type.
			Method method = Class.forName( properties.className ).getMethod( properties.methodName, classes );
			method.invoke( properties.classObject, new Object[] { properties.parameter } );
			return;
		} catch (ClassNotFoundException exception) {
			exception.printStackTrace();
		} catch (SecurityException exception) {
			exception.printStackTrace();
		} catch (IllegalArgumentException exception) {
			exception.printStackTrace();
		} catch (IllegalAccessException exception) {
			exception.printStackTrace();
		} catch (InvocationTargetException exception) {
			// A setter that throws lands here, wrapped by reflection.
			exception.printStackTrace();
		} catch (NoSuchMethodException exception) {
			exception.printStackTrace();
		}
		// Reached only after a reflection failure, which fails the test.
		fail( "could not call " + properties.methodName );
	}

	private void ensureRenderingChangeOccurred() {
		ensureRenderingChangeOccurred( true );
	}
	
	private void ensureRenderingChangeOccurred( boolean is_expected ) {
		// True if any event arrived since the last clear; clearing afterwards starts the next step
		// fresh.
		boolean occurred = listener.didRenderingOccur();
		assertEquals( is_expected, occurred );
		this.clearLastRenderingChangeEvent();
	}
	
	private void clearLastRenderingChangeEvent() {
		listener.clearLastRenderingChangeEvent();
	}
	
	/**
	 * Describes one reflective call: the target object, its class name, the method name, the
	 * argument, and whether to look the method up with int.
	 */
	public class InvokeProperties {
		public String className = null;
	    public String methodName = null;
	    public Object classObject = null;
	    public Object parameter = null;
	    public boolean use_int_type = false;
	    
	    public InvokeProperties() {
	    	initialize( null, null, null, null, false );
	    }
	    
	    public InvokeProperties( String className ) {
		    initialize( className, null, null, null, false );
	    }
	    
	    public InvokeProperties( Object classObject, String methodName ) {
	    	initialize( deriveClassName( classObject ), methodName, null, classObject, false );
	    }
	    
	    public InvokeProperties( Object classObject, String methodName, boolean use_int_type ) {
	    	initialize( deriveClassName( classObject ), methodName, null, classObject, use_int_type );
	    }
	    
	    public InvokeProperties( String className, String methodName, Object parameter, Object classObject, boolean use_int_type ) {
	    	initialize( className, methodName, parameter, classObject, use_int_type );
	    }
	    
	    private void initialize( String className, String methodName, Object parameter, Object classObject, boolean use_int_type ) {
	    	this.className = className;
		    this.methodName = methodName;
		    this.parameter = parameter;
		    this.classObject = classObject;
		    this.use_int_type = use_int_type;
	    }
	    
	    private String deriveClassName( Object classObject ) {
	    	// Canonical name, later handed to Class.forName. For a top-level class it matches the
	    	// binary name that forName needs.
	    	return classObject.getClass().getCanonicalName();
	    }
	}
	
	/**
	 * Keeps only the most recent event. The tests use it as a flag for whether any change arrived
	 * since the last clear.
	 */
	public class RenderingListener implements RenderingChangeListener {

		private RenderingChangeEvent lastRenderingChangeEvent = null;

		public void renderingChanged( RenderingChangeEvent event ) {
			lastRenderingChangeEvent = event;
		}

		public boolean didRenderingOccur() {
			return lastRenderingChangeEvent != null;
		}
		
		public RenderingChangeEvent getLastRenderingChangeEvent() {
			return lastRenderingChangeEvent;
		}

		public void clearLastRenderingChangeEvent() {
			lastRenderingChangeEvent = null;
		}

	}
	
}
