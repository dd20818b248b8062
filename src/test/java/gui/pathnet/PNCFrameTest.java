/*
 * Tests of the network search window and the network window it opens. openFrame builds and shows a
 * PNCFrame on the event thread and also keeps it in a static field. click presses a button inside
 * invokeAndWait. newNetworkFrame compares the open windows with a snapshot taken before an action,
 * so a test can find the network window that action opened. Leftover windows are closed after each
 * test.
 */
package gui.pathnet;

import gui.DialogDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The network search window and its network window start, and their relays reach the handlers.
 * Runs under Xvfb from the project root.
 */
public class PNCFrameTest
{
	/**
	 * Reassigned by every openFrame call.
	 */
	static PNCFrame frame;

	@After
	public void closeWindows() throws Exception
	{
		DialogDriver.closeAll();
	}

	static PNCFrame openFrame() throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				frame = new PNCFrame();
				frame.setVisible(true);
			}
		});
		return frame;
	}

	static void click(final javax.swing.AbstractButton button) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				button.doClick();
			}
		});
	}

	static NetworkFrame newNetworkFrame(java.util.Collection before)
	{
		// Returns the first showing NetworkFrame that is not in the snapshot, or null if there is
		// none.
		for (Window w : Window.getWindows())
			if (w instanceof NetworkFrame && w.isShowing() && !before.contains(w))
				return (NetworkFrame) w;
		return null;
	}

	@Test
	public void exampleCyclesTheThreeInputs() throws Exception
	{
		PNCFrame f = openFrame();
		// Here Example starts at FASTA, and the button text must name the format that is currently
		// loaded.
		String[] formats = {"FASTA", "PhosPep", "ELM", "FASTA"};
		for (int i = 0; i < formats.length; i++)
		{
			click(f.exampleButton);
			assertEquals(formats[i], f.format);
			assertEquals(formats[i], f.formatBox.getSelectedItem());
			assertEquals(formats[i], f.exampleButton.getText());
		}
		assertTrue(f.sequenceArea.getText().startsWith(">"));
	}

	@Test
	public void relaysReachTheFrameHandlers() throws Exception
	{
		final PNCFrame f = openFrame();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// Index 2 of the format box must select ELM.
				f.formatBox.setSelectedIndex(2);
			}
		});
		assertEquals("ELM", f.format);

		f.sequenceArea.setText("MKSSPT");
		click(DialogDriver.button(f, "Clear"));
		assertEquals("", f.sequenceArea.getText());

		// The first popup item must select every row of the kinase table.
		click((JMenuItem) f.popupMenu.getComponent(0));
		assertEquals(f.kinaseTable.getRowCount(), f.kinaseTable.getSelectedRowCount());

		ArrayList before = new ArrayList(java.util.Arrays.asList(Window.getWindows()));
		// The first item of the second menu must open a new, showing network window.
		click(f.getJMenuBar().getMenu(1).getItem(0));
		assertNotNull(newNetworkFrame(before));

		// The second item of the first menu must leave the search frame no longer displayable, as
		// dispose does.
		click(f.getJMenuBar().getMenu(0).getItem(1));
		assertFalse(f.isDisplayable());
	}

	@Test
	public void networkFrameRelaysReachTheirHandlers() throws Exception
	{
		final NetworkFrame[] nf = new NetworkFrame[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				nf[0] = new NetworkFrame();
				nf[0].setVisible(true);
				// An empty list, list and map give the frame an empty network, so only the view
				// settings are checked below.
				nf[0].loadNetwork(new InteractionNetworkBuilder(new LinkedList(), new ArrayList(), new HashMap(), "hs", false));
				nf[0].displayBox.setSelectedIndex(1);
				nf[0].freezeBox.setSelectedIndex(2);
				nf[0].showBox.setSelectedIndex(1);
				nf[0].showIdBox.setSelected(true);
				nf[0].showLineBox.setSelected(false);
			}
		});
		NetworkPanel canvas = nf[0].canvas;
		assertTrue(canvas.shapeNodes);
		assertSame(NodeFilter.Kinase, canvas.nodeFilter);
		assertFalse(nf[0].substrateMode);
		assertSame(ViewScope.Input, canvas.viewMode);
		assertTrue(canvas.showDetails);
		assertFalse(canvas.drawEdges);

		final int width = canvas.getWidth();
		canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1));
		// One wheel step of -1 must scale the width by 1.2 with truncation: 500 becomes 600, and
		// 333 becomes 399 from 399.6.
		assertEquals((int) (width * 1.2), canvas.getWidth());
	}
}
