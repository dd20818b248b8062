package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's pncItemActionPerformed handler.
 */
final class PncItemRelay implements ActionListener
{

    private PNCFrame frame;

    PncItemRelay(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.pncItemActionPerformed(frame, e);

    }

}// class PncItemRelay
