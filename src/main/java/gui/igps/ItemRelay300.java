package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selection and deselection alike, to showModeChanged.
 */
final class ItemRelay300 implements ItemListener
{

    private NetworkFrame frame;

    ItemRelay300(NetworkFrame frame)
{

        this.frame = frame;

    }

    @Override
    public final void itemStateChanged(ItemEvent e)
    {

        NetworkFrame.showModeChanged(frame, e);

    }

}
