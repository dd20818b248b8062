package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to exportButtonActionPerformed and keeps no state of its own.
 */
final class ExportButtonListener implements ActionListener {

  private NetworkFrame frame;

  ExportButtonListener(NetworkFrame frame) {
    this.frame=frame;
  }

  public final void actionPerformed(ActionEvent e) {
    this.frame.exportButtonActionPerformed(e);
  }
}
