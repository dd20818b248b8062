package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's submitButtonActionPerformed handler.
 */
final class SubmitButtonRelay implements ActionListener
{

    private PNCFrame frame;

    SubmitButtonRelay(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.submitButtonActionPerformed(frame, e);

    }

}// class SubmitButtonRelay
