/*
 * Opens a scrollable, monospaced, read-only view of a text file, titled with the given title and
 * the path.
 */
package gui;

import java.awt.Font;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** A window showing a text file, read-only. */
public class TextViewerFrame extends JFrame {

  public TextViewerFrame(String title, String path) {
    setTitle(title + " - " + path);
    setIconImage(AppConfig.iconImage);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    JTextArea textArea = new JTextArea();
    textArea.setEditable(false);
    textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
    try {
      FileReader reader = new FileReader(path);
      textArea.read(reader, path);
      reader.close();
    } catch (IOException e) {
      textArea.setText("Cannot read " + path + ": " + e.getMessage());
    }
    // Putting the caret at the start keeps the view scrolled to the top after loading.
    textArea.setCaretPosition(0);
    getContentPane().add(new JScrollPane(textArea));
    setSize(640, 480);
  }

}
