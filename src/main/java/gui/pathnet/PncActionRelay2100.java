package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's action2100Performed handler.
 */
final class PncActionRelay2100 implements ActionListener
{

    private PNCFrame frame;

    PncActionRelay2100(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        frame.action2100Performed(e);

    }

}// class PncActionRelay2100
