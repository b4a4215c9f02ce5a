package edu.gatech.psych.sonify.graphmodel.model.listeners;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;

import java.util.EventObject;
import java.util.Vector;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

/**
 * Checks how many events each level of the model hears for each kind of change, with one listener
 * hooked in at every level.
 */
public class GraphListenerTest extends TestCase
{
	
	
	Graph graph = null;
	SuperListener listener = null;

	@Override
	@Before
	public void setUp() throws Exception
	{
		graph = GraphFactory.createBellCurveGraph();
		listener = new SuperListener();

		// add as many listening points as you can reasonable want, to be sure
		// that none of the lower ones swallow the events.
		graph.addGraphModelListener(listener);
		for (GraphLine gline : graph.getLines())
		{
			gline.addGraphLineModelListener(listener);

			for (GraphPoint point : gline.getPoints())
			{
				point.addGraphPointModelListener(listener);

				for (GraphPointElement element : point.getDimensions())
				{
					element.addGraphPointElementModelListener(listener);
				}
			}
		}

	}

	@Override
	@After
	public void tearDown() throws Exception
	{
		graph = null;
		listener = null;
	}

	// -----------------------------------------------------------
	// lets start with the graph objects
	// -----------------------------------------------------------

	public void testGraphListener()
	{
		// --------------------------------------------------------------------------
		// add first graph event type: add GraphLine.
		graph.addDefaultLine();

		// --------------------------------------------------------------------------
		// and... check if we heard the right events, and only the right events.
		Vector<EventObject> allEvents = listener.getEvents();
		Vector<GraphModelEvent> secondCheckEvents = getGraphModelEvents(allEvents);

		// assertSame on ints compares boxed Integer objects, which is only reliable for small
		// cached values like these.
		assertSame(1, secondCheckEvents.size());
		listener.clearEvents();

		// ----------------------------------------------------------------------------------
		// proceed to next event type: remove graph line.
		graph.removeLineAt(1);

		// --------------------------------------------------------------------------
		// and... check if we heard the right events, and only the right events.
		allEvents = listener.getEvents();
		secondCheckEvents = getGraphModelEvents(allEvents);

		assertSame(1, secondCheckEvents.size());
		listener.clearEvents();

		// --------------------------------------------------------------------------
		// SECOND TRY: event type add GraphPoint.
		try
		{
			GraphLine line = graph.getLineAt(0);
			line.addPoint(new GraphPoint());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// --------------------------------------------------------------------------
		// and... check if we heard the right events, the specified number, and only the right events.
		allEvents = listener.getEvents();
		// One point event on the line plus the graph event it wraps; the new point itself has no
		// listener.
		assertSame(2, allEvents.size());

		secondCheckEvents = getGraphModelEvents(allEvents);

		assertSame(1, secondCheckEvents.size());
		listener.clearEvents();

		// --------------------------------------------------------------------------
		// THIRD TRY: event type add dimension.

		GraphLine line = graph.getLineAt(0);
		GraphPoint point = line.getPointAt(0);
		point.addDimension(new GraphPointElement());

		// --------------------------------------------------------------------------
		// and... check if we heard the right events, the specified number, and only the right events.
		allEvents = listener.getEvents();
		// Point, line and graph each report the added dimension once.
		assertSame(3, allEvents.size());
		secondCheckEvents = getGraphModelEvents(allEvents);
		assertSame(1, secondCheckEvents.size());

		listener.clearEvents();

		// --------------------------------------------------------------------------
		// FOURTH TRY: event type change dimension name.

		line = graph.getLineAt(0);
		point = line.getPointAt(0);
		GraphPointElement dimen = point.getDimensionAt(0);
		dimen.setName("New Name");

		// --------------------------------------------------------------------------
		// and... check if we heard the right events, the specified number, and only the right events.
		allEvents = listener.getEvents();
		// Element, point, line and graph each report the rename once, so four in total.
		assertSame(4, allEvents.size());
		secondCheckEvents = getGraphModelEvents(allEvents);
		assertSame(1, secondCheckEvents.size());

		listener.clearEvents();
	}

	// -----------------------------------------------------------
	// ADD THE GRAPH LINE OBJECTS NEXT
	// -----------------------------------------------------------

	public void testGraphLineListener()
	{

		phase(1, 1); // first add

		Vector<GraphLineModelEvent> onlyLineEvents = getGraphLineModelEvents(listener.getEvents());
		assertSame(0, onlyLineEvents.size());
		listener.clearEvents();

		phase(2, 1); // remove

		onlyLineEvents = getGraphLineModelEvents(listener.getEvents());
		assertSame(0, onlyLineEvents.size());
		listener.clearEvents();

		phase(3, 2); // add point
		onlyLineEvents = getGraphLineModelEvents(listener.getEvents());
		assertSame(1, onlyLineEvents.size());
		listener.clearEvents();

		phase(4, 3); // add dimension
		onlyLineEvents = getGraphLineModelEvents(listener.getEvents());
		assertSame(1, onlyLineEvents.size());
		listener.clearEvents();

		phase(5, 4); // change dimension name
		onlyLineEvents = getGraphLineModelEvents(listener.getEvents());
		assertSame(1, onlyLineEvents.size());
		listener.clearEvents();
	}

	public void testGraphPointListener()
	{

		phase(1, 1); // first add

		Vector<GraphPointModelEvent> onlyPointEvents = getGraphPointModelEvents(listener.getEvents());
		assertSame(0, onlyPointEvents.size());
		listener.clearEvents();

		phase(2, 1); // remove

		onlyPointEvents = getGraphPointModelEvents(listener.getEvents());
		assertSame(0, onlyPointEvents.size());
		listener.clearEvents();

		phase(3, 2); // add point
		onlyPointEvents = getGraphPointModelEvents(listener.getEvents());
		assertSame(0, onlyPointEvents.size());
		listener.clearEvents();

		phase(4, 3); // add dimension
		onlyPointEvents = getGraphPointModelEvents(listener.getEvents());
		assertSame(1, onlyPointEvents.size());
		listener.clearEvents();

		phase(5, 4); // change dimension name
		onlyPointEvents = getGraphPointModelEvents(listener.getEvents());
		assertSame(1, onlyPointEvents.size());
		listener.clearEvents();
	}

	public void testGraphPointElementListener()
	{

		Vector<GraphPointElementModelEvent> onlyPointEvents = null;

		phase(1, 1); // first add

		onlyPointEvents = getGraphPointElementModelEvents(listener.getEvents());
		assertSame(0, onlyPointEvents.size());
		listener.clearEvents();

		phase(2, 1); // remove

		onlyPointEvents = getGraphPointElementModelEvents(listener.getEvents());
		assertSame(0, onlyPointEvents.size());
		listener.clearEvents();

		phase(3, 2); // add point
		onlyPointEvents = getGraphPointElementModelEvents(listener.getEvents());
		assertSame(0, onlyPointEvents.size());
		listener.clearEvents();

		phase(4, 3); // add dimension
		onlyPointEvents = getGraphPointElementModelEvents(listener.getEvents());
		assertSame(0, onlyPointEvents.size());
		listener.clearEvents();

		phase(5, 4); // change dimension name
		onlyPointEvents = getGraphPointElementModelEvents(listener.getEvents());
		assertSame(1, onlyPointEvents.size());
		listener.clearEvents();
	}

	/**
	 * Phases depend on each other: 2 removes the line that 1 adds, and 4 and 5 need point 0 of
	 * line 0 with the dimension added before.
	 */
	private void phase(int number, int expectedEventCount)
	{

		switch (number)
		{
		case 1:
			// --------------------------------------------------------------------------
			// add first graph event type: add GraphLine.
			graph.addDefaultLine();
			break;
		case 2:
			// --------------------------------------------------------------------------
			// SECOND TRY: event type remove graph line.
			graph.removeLineAt(1);

			break;
		case 3:
			// --------------------------------------------------------------------------
			// event type add GraphPoint.
			try
			{
				GraphLine line = graph.getLineAt(0);
				line.addPoint(new GraphPoint());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		case 4:
			// --------------------------------------------------------------------------
			// THIRD TRY: event type add dimension.

			GraphLine line = graph.getLineAt(0);
			GraphPoint point = line.getPointAt(0);
			point.addDimension(new GraphPointElement());
			break;
		case 5:
			// --------------------------------------------------------------------------
			// FOURTH TRY: event type change dimension name.
			line = graph.getLineAt(0);
			point = line.getPointAt(0);
			GraphPointElement dimen = point.getDimensionAt(0);
			dimen.setName("New Name");
			break;
		}

		// --------------------------------------------------------------------------
		// and... check if we heard the right events, the specified number, and only the right events.

		Vector<EventObject> allEvents = listener.getEvents();
		assertSame(expectedEventCount, allEvents.size());
	}

	// -----------------------------------------------------------
	// ACCESSOR FOR GRAPH
	// -----------------------------------------------------------
	private Vector<GraphModelEvent> getGraphModelEvents(Vector<EventObject> arr)
	{
		Vector<GraphModelEvent> out = new Vector<GraphModelEvent>();
		for (EventObject evt : arr)
		{
			if (evt instanceof GraphModelEvent)
			{
				out.add((GraphModelEvent) evt);
			}
		}

		return out;
	}

	private Vector<GraphLineModelEvent> getGraphLineModelEvents(Vector<EventObject> arr)
	{
		Vector<GraphLineModelEvent> out = new Vector<GraphLineModelEvent>();
		for (EventObject evt : arr)
		{
			if (evt instanceof GraphLineModelEvent)
			{
				out.add((GraphLineModelEvent) evt);
			}
		}

		return out;
	}

	private Vector<GraphPointModelEvent> getGraphPointModelEvents(Vector<EventObject> arr)
	{
		Vector<GraphPointModelEvent> out = new Vector<GraphPointModelEvent>();
		for (EventObject evt : arr)
		{
			if (evt instanceof GraphPointModelEvent)
			{
				out.add((GraphPointModelEvent) evt);
			}
		}

		return out;
	}

	private Vector<GraphPointElementModelEvent> getGraphPointElementModelEvents(Vector<EventObject> arr)
	{
		Vector<GraphPointElementModelEvent> out = new Vector<GraphPointElementModelEvent>();
		for (EventObject evt : arr)
		{
			if (evt instanceof GraphPointElementModelEvent)
			{
				out.add((GraphPointElementModelEvent) evt);
			}
		}

		return out;
	}

	/**
	 * Records every event from any level in arrival order so the tests can count them by type.
	 */
	class SuperListener implements GraphModelListener, GraphLineModelListener, GraphPointModelListener, GraphPointElementModelListener
	{
		Vector<EventObject> events = new Vector<EventObject>();

		@Override
		public void graphModelChanged(GraphModelEvent evt)
		{
			events.add(evt);
		}

		@Override
		public void graphLineModelChanged(GraphLineModelEvent evt)
		{
			events.add(evt);
		}

		@Override
		public void graphPointModelChanged(GraphPointModelEvent evt)
		{
			events.add(evt);
		}

		@Override
		public void graphPointElementModelChanged(GraphPointElementModelEvent evt)
		{
			events.add(evt);
		}

		public Vector<EventObject> getEvents()
		{
			return events;
		}

		public void clearEvents()
		{
			events.removeAllElements();
		}
	}

}
