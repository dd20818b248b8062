package gui.pathnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item events to freezeBoxItemStateChanged and keeps no state of its own.
 */
final class FreezeBoxListener implements ItemListener {

  private NetworkFrame panel;

  FreezeBoxListener(NetworkFrame panel) {
    this.panel=panel;
  }

  public final void itemStateChanged(ItemEvent e) {
    this.panel.freezeBoxItemStateChanged(e);
  }
}
