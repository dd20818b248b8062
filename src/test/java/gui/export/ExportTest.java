/*
 * Drives the export dialogs on a one-page sample sheet: batch export of saved XML projects to each
 * format at a typed size, the unit conversions shown in the size fields, the overwrite check for a
 * name lacking an extension, and the combined error messages for invalid fields. Modal dialogs
 * opened on a worker thread are read and closed by answer.
 */
package gui.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gui.DialogDriver;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.stream.ImageInputStream;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class ExportTest {

  /**
   * One 800x600 sheet holding a single gray page with a domain, a site and a note; settings
   * strings pack their fields with #&%, and the note text carries angle brackets for the SVG
   * escaping check.
   */
  private static Sheet sheet() {
    LinkedList annotations = new LinkedList();
    annotations.add(new Annotation(ElementType.Domain, 20, 40, "Down#&%Up#&%kinase#&%Down#&%12", Color.GREEN));
    annotations.add(new Annotation(ElementType.Site, 5, 50, "9#&%S9#&%14#&%false", Color.BLUE));
    annotations.add(new Annotation(ElementType.Note, 50, 120, "P1 <title>#&%22#&%Bold#&%0", Color.BLACK));
    LinkedList pages = new LinkedList();
    pages.add(new Page(0, 0, true, 100, "1#&%Down#&%100#&%Up#&%30#&%12", Color.GRAY, annotations));
    return new Sheet(800, 600, 1.0f, pages);
  }

  /** Runs the action, waits for the message dialog titled title, closes it and gives its text. */
  private static String answer(String title, Runnable action) throws Exception {
    // The action gets its own thread because the modal dialog it opens would block the polling
    // loop until closed.
    Thread thread = new Thread(action);
    thread.start();
    for (int i = 0; i < 400; i++) {
      for (Window w : Window.getWindows()) {
        // Waiting for settled avoids disposing the dialog before the worker reaches the modal
        // loop, which would leave that thread blocked for good.
        if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()) && DialogDriver.settled()) {
          final JDialog dialog = (JDialog) w;
          Object message = ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
          // Disposal runs on the event thread, and the join gives the released worker up to 10
          // seconds to finish.
          SwingUtilities.invokeAndWait(dialog::dispose);
          thread.join(10000);
          return String.valueOf(message);
        }
      }
      Thread.sleep(50);
    }
    fail("no " + title + " dialog");
    return null;
  }

  @After
  public void closeWindows() throws Exception {
    DialogDriver.closeAll();
  }

  @Test
  public void xmlProjectsExportAtTheAskedSizeInEachFormat() throws Exception {
    File folder = Files.createTempDirectory("batch").toFile();
    new XmlWriter(new File(folder, "a.xml").getPath()).write(sheet());
    new XmlWriter(new File(folder, "b.xml").getPath()).write(sheet());
    final BatchOutputJDialog dialog = new BatchOutputJDialog(new JFrame(), true);
    for (String name : new String[] {"a.xml", "b.xml"}) {
      dialog.selectedFiles.add(new File(folder, name));
      dialog.listModel.addElement(name);
    }
    File out = new File(folder, "out");
    out.mkdir();
    dialog.exportFolderField.setText(out.getPath());
    // The order matches the format combo, so index i picks both the format and the extension;
    // indices 2 and 3 both write TIFF and differ only in the resolution checked below.
    String[] extensions = {"jpg", "png", "tiff", "tiff", "svg"};
    for (int i = 0; i < extensions.length; i++) {
      dialog.formatComboBox.setSelectedIndex(i);
      dialog.heightField.setText("300");
      // The key handler recomputes the width from the typed height with the ratio kept: 300 of 600
      // px halves 800 to the 400 asserted below.
      BatchOutputJDialog.heightField_keyEvent(dialog, null);
      assertEquals("Batch export complete.", answer("Information", () -> BatchOutputJDialog.exportButton_actionPerformed(dialog, null)));
      for (String name : new String[] {"a.", "b."}) {
        File file = new File(out, name + extensions[i]);
        if (i == 4) {
          String svg = new String(Files.readAllBytes(file.toPath()), "UTF-8");
          assertTrue(svg.contains("width=\"400\"") && svg.contains("height=\"300\"") && svg.contains("P1 &lt;title&gt;"));
          continue;
        }
        BufferedImage image = ImageIO.read(file);
        assertEquals(400, image.getWidth());
        assertEquals(300, image.getHeight());
        // Index 0 is lossy JPEG, so only the other raster formats check the centre pixel for the
        // exact page gray.
        if (i > 0) assertEquals(Color.GRAY.getRGB(), image.getRGB(200, 150));
      }
      if (i == 2 || i == 3) {
        ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
        ImageInputStream in = ImageIO.createImageInputStream(new File(out, "a.tiff"));
        reader.setInput(in);
        TIFFDirectory dir = TIFFDirectory.createFromMetadata(reader.getImageMetadata(0));
        in.close();
        // This is the X resolution's numerator: 300 for the first TIFF entry and 600 for the
        // second.
        assertEquals(i == 2 ? 300 : 600, dir.getTIFFField(BaselineTIFFTagSet.TAG_X_RESOLUTION).getAsRational(0)[0]);
        assertEquals(BaselineTIFFTagSet.RESOLUTION_UNIT_INCH, dir.getTIFFField(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT).getAsInt(0));
      }
    }
  }

  @Test
  public void dialogsConvertPixelsToTheChosenUnitAtTheChosenDpi() {
    // a locale that writes a decimal comma
    Locale locale = Locale.getDefault();
    // A formatter that follows the locale would write 28,22 here; the asserts demand dots, and
    // finally restores the default for later tests.
    Locale.setDefault(Locale.GERMANY);
    try {
      convertPixels();
    } finally {
      Locale.setDefault(locale);
    }
  }

  private static void convertPixels() {
    ImageCanvas canvas = new ImageCanvas(sheet());
    canvas.setSize(800, 600);
    ExportImageDialog export = new ExportImageDialog(canvas, new JFrame(), true);
    export.unitBox.setSelectedItem("cm");
    // 800 px at the default 72 dpi is 11.11 inch, or 28.22 cm.
    assertEquals("28.22", export.widthField.getText());
    export.dpiBox.setSelectedItem("300 dpi");
    assertEquals("6.77", export.widthField.getText());
    export.widthField.setText("10");
    ExportImageDialog.widthFieldKeyReleased(export, null);
    // 10 cm at the 4:3 ratio gives 7.5 cm of height, and 10 / 2.54 * 300 = 1181.1 becomes 1181 px.
    assertEquals("7.5", export.heightField.getText());
    assertEquals(1181, export.widthPx);
    // typing 0.5 passes through 0 with the ratio kept
    for (String typed : new String[] {"0", "0.", "0.5"}) {
      export.widthField.setText(typed);
      ExportImageDialog.widthFieldKeyReleased(export, null);
    }
    // 0.5 * 0.75 = 0.375, shown as 0.38.
    assertEquals("0.38", export.heightField.getText());

    BatchOutputJDialog batch = new BatchOutputJDialog(new JFrame(), true);
    batch.unitComboBox.setSelectedItem("inch");
    assertEquals("11.11", batch.widthField.getText());
    batch.formatComboBox.setSelectedItem("TIFF (600dpi)");
    assertEquals("1.33", batch.widthField.getText());
    batch.widthField.setText("2");
    BatchOutputJDialog.widthField_keyEvent(batch, null);
    assertEquals("1.5", batch.heightField.getText());
    // Above, 800 / 600 gave 1.33 inch; here 2 inch at 600 dpi is 1200 px, with 1.5 inch of height.
    assertEquals(1200, batch.width);
  }

  @Test
  public void anExportNameWithoutExtensionIsCheckedWithTheExtensionAdded() throws Exception {
    File folder = Files.createTempDirectory("export").toFile();
    new File(folder, "x.jpg").createNewFile();
    ImageCanvas canvas = new ImageCanvas(sheet());
    canvas.setSize(800, 600);
    final ExportImageDialog export = new ExportImageDialog(canvas, new JFrame(), true);
    // Only x.jpg exists, so the overwrite warning shows that the check added the format's
    // extension to the bare name.
    export.fileField.setText(new File(folder, "x").getPath());
    assertEquals("Image file already exists.Would you like to overwrite it?",
        answer("Warning", () -> ExportImageDialog.exportButtonActionPerformed(export, null)));
    // answer closes the warning without choosing Yes, and nothing is written under the bare name.
    assertFalse(new File(folder, "x").exists());
  }

  @Test
  public void badFieldsAreListedInOneErrorMessageAndNothingIsDone() throws Exception {
    final BatchOutputJDialog batch = new BatchOutputJDialog(new JFrame(), true);
    batch.widthField.setText("abc");
    // Both faults, the empty folder and the non-numeric width, arrive in one message.
    assertEquals("Export Folder : Please choose an export folder\nWidth : should be a positive number \n",
        answer("Parameter Error", () -> BatchOutputJDialog.exportButton_actionPerformed(batch, null)));

    ImageCanvas canvas = new ImageCanvas(sheet());
    canvas.setSize(800, 600);
    final ExportImageDialog export = new ExportImageDialog(canvas, new JFrame(), true);
    export.heightField.setText("0");
    assertEquals("Export File : Please choose an export file\nHeight : should be a positive number \n",
        answer("Parameter Error", () -> ExportImageDialog.exportButtonActionPerformed(export, null)));

    final PropertiesDialog properties = new PropertiesDialog(new JFrame(), "Properties", true);
    properties.loadSettings((Page) sheet().getPages().getFirst());
    properties.startField.setText("0");
    properties.verticalPositionField.setText("1.5");
    // 0 is not a positive start and 1.5 is not an integer position.
    assertEquals("Start : should be a positive integer \nVertical Position: should be an integer \n",
        answer("Properties Error", () -> properties.okPressed(null)));
    assertNull(properties.getResult());
    properties.startField.setText("3");
    properties.verticalPositionField.setText("-20");
    properties.okPressed(null);
    // A valid OK rewrites only the leading start field, 1 to 3, and accepts the negative vertical
    // position.
    assertEquals("3#&%Down#&%100#&%Up#&%30#&%12", properties.getResult().getSettings());
    assertEquals(-20, properties.getResult().getVerticalPosition());
  }
}
