package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's action2700Performed handler.
 */
final class PncActionRelay2700 implements ActionListener
{

    private PNCFrame frame;

    PncActionRelay2700(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        frame.action2700Performed(e);

    }

}// class PncActionRelay2700
