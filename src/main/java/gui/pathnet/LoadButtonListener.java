package gui.pathnet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to loadButtonActionPerformed on the given frame.
 */
final class LoadButtonListener implements ActionListener {

  private NetworkFrame frame;

  LoadButtonListener(NetworkFrame frame) {
    this.frame=frame;
  }

  public final void actionPerformed(ActionEvent e) {
    this.frame.loadButtonActionPerformed(e);
  }
}
