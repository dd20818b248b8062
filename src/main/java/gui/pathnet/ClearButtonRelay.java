package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's clearButtonActionPerformed handler.
 */
final class ClearButtonRelay implements ActionListener
{

    private PNCFrame frame;

    ClearButtonRelay(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.clearButtonActionPerformed(frame, e);

    }

}// class ClearButtonRelay
