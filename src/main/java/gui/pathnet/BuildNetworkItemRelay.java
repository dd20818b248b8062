package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's buildNetworkItemActionPerformed handler.
 */
final class BuildNetworkItemRelay implements ActionListener
{

    private PNCFrame frame;

    BuildNetworkItemRelay(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.buildNetworkItemActionPerformed(frame, e);

    }

}// class BuildNetworkItemRelay
