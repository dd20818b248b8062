package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selection and deselection alike, to layoutModeChanged.
 */
final class ItemRelay400 implements ItemListener
{

    private NetworkFrame frame;

    ItemRelay400(NetworkFrame frame)
{

        this.frame = frame;

    }

    @Override
    public final void itemStateChanged(ItemEvent e)
    {

        NetworkFrame.layoutModeChanged(frame, e);

    }

}
