package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's networkButtonActionPerformed handler.
 */
final class NetworkButtonRelay implements ActionListener
{

    private PNCFrame frame;

    NetworkButtonRelay(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.networkButtonActionPerformed(frame, e);

    }

}// class NetworkButtonRelay
