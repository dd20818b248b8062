package gui.pathnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item events to showBoxItemStateChanged and keeps no state of its own.
 */
final class ShowBoxListener implements ItemListener {

  private NetworkFrame frame;

  ShowBoxListener(NetworkFrame frame) {
    this.frame=frame;
  }

  public final void itemStateChanged(ItemEvent e) {
    this.frame.showBoxItemStateChanged(e);
  }
}
