package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's exitItemActionPerformed handler.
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

        PNCFrame.exitItemActionPerformed(frame, e);

    }

}// class PncActionRelay2900
