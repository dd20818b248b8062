package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's action2500Performed handler.
 */
final class PncActionRelay2500 implements ActionListener
{

    private PNCFrame frame;

    PncActionRelay2500(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        frame.action2500Performed(e);

    }

}// class PncActionRelay2500
