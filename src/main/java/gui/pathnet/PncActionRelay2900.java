package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's action2900Performed handler.
 */
final class PncActionRelay2900 implements ActionListener
{

    private PNCFrame frame;

    PncActionRelay2900(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        frame.action2900Performed(e);

    }

}// class PncActionRelay2900
