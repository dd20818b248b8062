package gui.pathnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item events to freezeBoxItemStateChanged and keeps no state of its own.
 */
final class FreezeBoxListener implements ItemListener {

  private NetworkFrame frame;

  FreezeBoxListener(NetworkFrame frame) {
    this.frame=frame;
  }

  public final void itemStateChanged(ItemEvent e) {
    this.frame.freezeBoxItemStateChanged(e);
  }
}
