package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selection and deselection alike, to layoutModeChanged.
 */
final class LayoutModeRelay implements ItemListener
{

    private NetworkFrame frame;

    LayoutModeRelay(NetworkFrame frame)
{

        this.frame = frame;

    }

    @Override
    public final void itemStateChanged(ItemEvent e)
    {

        NetworkFrame.layoutModeChanged(frame, e);

    }

}
