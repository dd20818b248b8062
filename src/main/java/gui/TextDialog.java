/*
 * Builds a packed dialog with a read-only text area in the centre and an OK button below; OK and
 * the window's close box both dispose of it.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/** A dialog showing a fixed text with an OK button that closes it. */
class TextDialog extends JDialog {

  TextDialog(Frame owner, boolean modal, String title, String text, int fontSize) {
    super(owner, title, modal);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    JTextArea textArea = new JTextArea(text);
    textArea.setEditable(false);
    // Without opacity the area shows the dialog's background, so the text reads as a label rather
    // than an input box.
    textArea.setOpaque(false);
    textArea.setFont(new Font("Arial", Font.PLAIN, fontSize));
    textArea.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
    getContentPane().add(textArea, BorderLayout.CENTER);
    JButton okButton = new JButton("OK");
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    JPanel buttonPanel = new JPanel();
    buttonPanel.add(okButton);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    // As the default button, OK also closes the dialog when Enter is pressed.
    getRootPane().setDefaultButton(okButton);
    // Packing sizes the dialog to its text and button, so callers never set a size.
    pack();
  }

}
