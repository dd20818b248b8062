package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's exportResultItemActionPerformed handler.
 */
final class ExportResultItemRelay implements ActionListener
{

    private PNCFrame frame;

    ExportResultItemRelay(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.exportResultItemActionPerformed(frame, e);

    }

}// class ExportResultItemRelay
