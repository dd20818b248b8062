package gui.pathnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item events to layoutBoxItemStateChanged and keeps no state of its own.
 */
final class LayoutBoxListener implements ItemListener {

  private NetworkFrame frame;

  LayoutBoxListener(NetworkFrame frame) {
    this.frame=frame;
  }

  public final void itemStateChanged(ItemEvent e) {
    this.frame.layoutBoxItemStateChanged(e);
  }
}
