package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's copyItemActionPerformed handler.
 */
final class CopyItemRelay implements ActionListener
{

    private PNCFrame frame;

    CopyItemRelay(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.copyItemActionPerformed(frame, e);

    }

}// class CopyItemRelay
