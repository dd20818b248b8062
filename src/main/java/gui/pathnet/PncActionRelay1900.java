package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's action1900Performed handler.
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

		frame.action1900Performed(e);

	}

}// class PncActionRelay1900
