package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to loadButtonActionPerformed on the given frame.
 */
final class PanelActionListener implements ActionListener {

  private NetworkFrame panel;

  PanelActionListener(NetworkFrame panel) {
    this.panel=panel;
  }

  public final void actionPerformed(ActionEvent e) {
    this.panel.loadButtonActionPerformed(e);
  }
}
