package gui.igps;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Same target as FrameWheelRelay, so frame and panel scrolling share one handler.
 */
final class PanelWheelRelay implements MouseWheelListener
{

    private NetworkFrame frame;

    PanelWheelRelay(NetworkFrame frame)
{

        this.frame = frame;

    }

    @Override
    public final void mouseWheelMoved(MouseWheelEvent e)
    {

        NetworkFrame.canvasWheelMoved(frame, e);

    }

}
