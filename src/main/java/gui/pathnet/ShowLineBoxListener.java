package gui.pathnet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item events to showLineBoxItemStateChanged and keeps no state of its own.
 */
final class ShowLineBoxListener implements ItemListener {

  private NetworkFrame frame;

  ShowLineBoxListener(NetworkFrame frame) {
    this.frame=frame;
  }

  public final void itemStateChanged(ItemEvent e) {
    this.frame.showLineBoxItemStateChanged(e);
  }
}
