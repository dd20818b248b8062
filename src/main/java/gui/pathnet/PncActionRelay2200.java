package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's buildNetworkItemActionPerformed handler.
 */
final class PncActionRelay2200 implements ActionListener
{

    private PNCFrame frame;

    PncActionRelay2200(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.buildNetworkItemActionPerformed(frame, e);

    }

}// class PncActionRelay2200
