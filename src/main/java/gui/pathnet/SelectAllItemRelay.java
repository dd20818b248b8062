package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's selectAllItemActionPerformed handler.
 */
final class SelectAllItemRelay implements ActionListener
{

	private PNCFrame frame;

	SelectAllItemRelay(PNCFrame frame)
	{

		this.frame = frame;

	}

	public final void actionPerformed(ActionEvent e)
	{

		PNCFrame.selectAllItemActionPerformed(frame, e);

	}

}// class SelectAllItemRelay
