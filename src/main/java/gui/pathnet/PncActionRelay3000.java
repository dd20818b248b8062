package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's pncItemActionPerformed handler.
 */
final class PncActionRelay3000 implements ActionListener
{

    private PNCFrame frame;

    PncActionRelay3000(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.pncItemActionPerformed(frame, e);

    }

}// class PncActionRelay3000
