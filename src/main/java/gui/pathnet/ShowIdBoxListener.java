package gui.pathnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item events to showIdBoxItemStateChanged and keeps no state of its own.
 */
final class ShowIdBoxListener implements ItemListener {

  private NetworkFrame frame;

  ShowIdBoxListener(NetworkFrame frame) {
    this.frame=frame;
  }

  public final void itemStateChanged(ItemEvent e) {
    this.frame.showIdBoxItemStateChanged(e);
  }
}
