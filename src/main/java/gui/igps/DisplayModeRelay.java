package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selection and deselection alike, to displayModeChanged.
 */
final class DisplayModeRelay implements ItemListener
{

    private NetworkFrame frame;

    DisplayModeRelay(NetworkFrame frame)
{

        this.frame = frame;

    }

    @Override
    public final void itemStateChanged(ItemEvent e)
    {

        NetworkFrame.displayModeChanged(frame, e);

    }

}
