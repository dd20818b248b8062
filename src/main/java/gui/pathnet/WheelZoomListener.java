package gui.pathnet;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Forwards every wheel event to canvasMouseWheelMoved on the given frame.
 */
final class WheelZoomListener implements MouseWheelListener {

  private NetworkFrame frame;

  WheelZoomListener(NetworkFrame frame) {
    this.frame=frame;
  }

  public final void mouseWheelMoved(MouseWheelEvent e) {
    this.frame.canvasMouseWheelMoved(e);
  }
}
