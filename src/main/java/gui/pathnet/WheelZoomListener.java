package gui.pathnet;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Forwards every wheel event to canvasMouseWheelMoved on the given frame.
 */
final class WheelZoomListener implements MouseWheelListener {

  private NetworkFrame panel;

  WheelZoomListener(NetworkFrame panel) {
    this.panel=panel;
  }

  public final void mouseWheelMoved(MouseWheelEvent e) {
    this.panel.canvasMouseWheelMoved(e);
  }
}
