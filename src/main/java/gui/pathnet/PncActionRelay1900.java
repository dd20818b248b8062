package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's selectAllItemActionPerformed handler.
 */
final class PncActionRelay1900 implements ActionListener
{

	private PNCFrame frame;

	PncActionRelay1900(PNCFrame frame)
	{

		this.frame = frame;

	}

	public final void actionPerformed(ActionEvent e)
	{

		PNCFrame.selectAllItemActionPerformed(frame, e);

	}

}// class PncActionRelay1900
