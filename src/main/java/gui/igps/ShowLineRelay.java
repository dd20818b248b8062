package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selection and deselection alike, to showLineChanged.
 */
final class ShowLineRelay implements ItemListener
{

	private NetworkFrame frame;

	ShowLineRelay(NetworkFrame frame)
	{

		this.frame = frame;

	}

	public final void itemStateChanged(ItemEvent e)
	{

		NetworkFrame.showLineChanged(frame, e);

	}

}
