package gui.pathnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item events to displayBoxItemStateChanged and keeps no state of its own.
 */
final class DisplayBoxListener implements ItemListener {

  private NetworkFrame frame;

  DisplayBoxListener(NetworkFrame frame) {
    this.frame=frame;
  }

  public final void itemStateChanged(ItemEvent e) {
    this.frame.displayBoxItemStateChanged(e);
  }
}
