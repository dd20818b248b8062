package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's action2800Performed handler.
 */
final class PncActionRelay2800 implements ActionListener
{

    private PNCFrame frame;

    PncActionRelay2800(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        frame.action2800Performed(e);

    }

}// class PncActionRelay2800
