package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's exitItemActionPerformed handler.
 */
final class ExitItemRelay implements ActionListener
{

    private PNCFrame frame;

    ExitItemRelay(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.exitItemActionPerformed(frame, e);

    }

}// class ExitItemRelay
