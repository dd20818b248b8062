package gui.igps;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Forwards wheel events to the frame's shared canvasWheelMoved handler.
 */
final class FrameWheelRelay implements MouseWheelListener
{

    private NetworkFrame frame;

    FrameWheelRelay(NetworkFrame frame)
{

        this.frame = frame;

    }

    @Override
    public final void mouseWheelMoved(MouseWheelEvent e)
    {

        NetworkFrame.canvasWheelMoved(frame, e);

    }

}
