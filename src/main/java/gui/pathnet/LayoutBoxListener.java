package gui.pathnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item events to layoutBoxItemStateChanged and keeps no state of its own.
 */
final class LayoutBoxListener implements ItemListener {

  private NetworkFrame panel;

  LayoutBoxListener(NetworkFrame panel) {
    this.panel=panel;
  }

  public final void itemStateChanged(ItemEvent e) {
    this.panel.layoutBoxItemStateChanged(e);
  }
}
