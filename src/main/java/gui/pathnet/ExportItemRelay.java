package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's exportItemActionPerformed handler.
 */
final class ExportItemRelay implements ActionListener
{

    private PNCFrame frame;

    ExportItemRelay(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.exportItemActionPerformed(frame, e);

    }

}// class ExportItemRelay
