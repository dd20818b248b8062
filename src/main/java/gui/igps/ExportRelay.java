package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's exportActionPerformed handler.
 */
final class ExportRelay implements ActionListener
{

    private NetworkFrame frame;

    ExportRelay(NetworkFrame frame)
{

        this.frame = frame;

    }

    @Override
    public final void actionPerformed(ActionEvent e)
{

        NetworkFrame.exportActionPerformed(frame, e);

    }

}
