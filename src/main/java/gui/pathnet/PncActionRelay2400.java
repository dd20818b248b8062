package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's exampleButtonActionPerformed handler.
 */
final class PncActionRelay2400 implements ActionListener
{

    private PNCFrame frame;

    PncActionRelay2400(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.exampleButtonActionPerformed(frame, e);

    }

}// class PncActionRelay2400
