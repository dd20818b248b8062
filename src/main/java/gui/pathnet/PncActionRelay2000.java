package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's copyItemActionPerformed handler.
 */
final class PncActionRelay2000 implements ActionListener
{

    private PNCFrame frame;

    PncActionRelay2000(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.copyItemActionPerformed(frame, e);

    }

}// class PncActionRelay2000
