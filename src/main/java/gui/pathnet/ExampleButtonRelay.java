package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the frame's exampleButtonActionPerformed handler.
 */
final class ExampleButtonRelay implements ActionListener
{

    private PNCFrame frame;

    ExampleButtonRelay(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e)
    {

        PNCFrame.exampleButtonActionPerformed(frame, e);

    }

}// class ExampleButtonRelay
