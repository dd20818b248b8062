package gui.pathnet;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Uses the same handler as WheelZoomListener; the frame alone decides the effect.
 */
final class WheelScrollListener implements MouseWheelListener {

  private NetworkFrame panel;

  WheelScrollListener(NetworkFrame panel) {
    this.panel=panel;
  }

  public final void mouseWheelMoved(MouseWheelEvent e) {
    panel.canvasMouseWheelMoved(e);
  }
}
