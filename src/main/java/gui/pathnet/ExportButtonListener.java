package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to exportButtonActionPerformed and keeps no state of its own.
 */
final class ExportButtonListener implements ActionListener {

  private NetworkFrame panel;

  ExportButtonListener(NetworkFrame panel) {
    this.panel=panel;
  }

  public final void actionPerformed(ActionEvent e) {
    this.panel.exportButtonActionPerformed(e);
  }
}
