package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to loadButtonActionPerformed on the given frame.
 */
final class LoadButtonListener implements ActionListener {

  private NetworkFrame panel;

  LoadButtonListener(NetworkFrame panel) {
    this.panel=panel;
  }

  public final void actionPerformed(ActionEvent e) {
    this.panel.loadButtonActionPerformed(e);
  }
}
