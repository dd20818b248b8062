package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's clearButtonActionPerformed handler.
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

        PNCFrame.clearButtonActionPerformed(frame, e);

    }

}// class PncActionRelay2500
