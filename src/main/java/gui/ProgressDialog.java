package gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A non-modal dialog with a percentage bar. Worker threads show it and move it on, so it never
 * blocks them.
 */
public class ProgressDialog extends JDialog {

  private JProgressBar progressBar = new JProgressBar(0, 100);

  public ProgressDialog() {
    setTitle("Processing...");
    setModal(false);
    setIconImage(AppConfig.iconImage);
    progressBar.setStringPainted(true);
    progressBar.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    getContentPane().add(progressBar, BorderLayout.CENTER);
    setSize(300, 80);
  }

  /** Sets the bar to the given percentage, e.g. 37.5 shows 37%. */
  public void setProgress(final double percent) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        progressBar.setValue((int) percent);
      }
    });
  }

}
