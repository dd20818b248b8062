package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action to loadActionPerformed; holds no state of its own.
 */
final class LoadRelay implements ActionListener
{

    private NetworkFrame frame;

    LoadRelay(NetworkFrame frame)
{

        this.frame = frame;

    }

    @Override
    public final void actionPerformed(ActionEvent e)
{

        NetworkFrame.loadActionPerformed(frame, e);

    }

}
