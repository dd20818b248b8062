package gui.pathnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selection and deselection alike, to formatBoxItemStateChanged.
 */
final class FormatBoxRelay implements ItemListener
{

    private PNCFrame frame;

    FormatBoxRelay(PNCFrame frame)
{

        this.frame = frame;

    }

    public final void itemStateChanged(ItemEvent e)
    {

        PNCFrame.formatBoxItemStateChanged(frame, e);

    }

}// class FormatBoxRelay
