package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selection and deselection alike, to showIdChanged.
 */
final class ShowIdRelay implements ItemListener
{

    private NetworkFrame frame;

    ShowIdRelay(NetworkFrame frame)
{

        this.frame = frame;

    }

    @Override
    public final void itemStateChanged(ItemEvent e)
    {

        NetworkFrame.showIdChanged(frame, e);

    }

}
