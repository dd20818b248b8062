package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selection and deselection alike, to showModeChanged.
 */
final class ShowModeRelay implements ItemListener
{

    private NetworkFrame frame;

    ShowModeRelay(NetworkFrame frame)
{

        this.frame = frame;

    }

    @Override
    public final void itemStateChanged(ItemEvent e)
    {

        NetworkFrame.showModeChanged(frame, e);

    }

}
