package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selection and deselection alike, to item400Changed.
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

        frame.item400Changed(e);

    }

}
