package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's exportItemActionPerformed handler.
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

        PNCFrame.exportItemActionPerformed(frame, e);

    }

}// class PncActionRelay2800
