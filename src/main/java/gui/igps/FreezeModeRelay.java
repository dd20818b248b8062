package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item event, selection and deselection alike, to freezeModeChanged.
 */
final class FreezeModeRelay implements ItemListener
{

    private NetworkFrame frame;

    FreezeModeRelay(NetworkFrame frame)
{

        this.frame = frame;

    }

    @Override
    public final void itemStateChanged(ItemEvent e)
    {

        NetworkFrame.freezeModeChanged(frame, e);

    }

}
