package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's submitButtonActionPerformed handler.
 */
final class PncActionRelay2600 implements ActionListener
{

    private PNCFrame frame;

    PncActionRelay2600(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.submitButtonActionPerformed(frame, e);

    }

}// class PncActionRelay2600
