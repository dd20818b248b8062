package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's networkButtonActionPerformed handler.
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

        PNCFrame.networkButtonActionPerformed(frame, e);

    }

}// class PncActionRelay2700
