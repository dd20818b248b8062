/*
 * Checks small shared GUI helpers on hand-built input: a predicted site's export line, the marked
 * centre residue of a peptide, TIFF resolution tags, subtree checking in a check-box tree and
 * batch output names.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.stream.ImageInputStream;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;

import org.junit.Test;

public class SharedClassesTest {

  @Test
  public void exportLineFollowsTheProjectHeaderColumns() {
    // The string passed to format is spliced in after the peptide, so the matched protein's two
    // columns come before the kinase fields the row holds.
    PredictedSite row = new PredictedSite(12, "S", "AAAAAAASAAAAAAA", "K1", "KIN1", "Exp.", "CDK/CDK1", 3.5, 1.25);
    // Position, Code, Peptide, M. ID, Gene Name, Kinase ID, Kinase Name, Interaction, Predictor, Score, Cutoff
    assertEquals("12\tS\tAAAAAAASAAAAAAA\tP1\tGENE1\tK1\tKIN1\tExp.\tCDK/CDK1\t3.5\t1.25", row.format("P1\tGENE1"));
  }

  @Test
  public void peptideIsDrawnWithItsCentreResidueMarked() {
    // 7 is a zero-based index into the 15-residue peptide, so H, with seven letters on each side,
    // is the one set in red bold.
    JLabel label = (JLabel) new PeptideRenderer(7).getTableCellRendererComponent(new JTable(), "ABCDEFGHIJKLMNO", false, false, 0, 0);
    assertEquals("<html>ABCDEFG<font color=red><b>H</b></font>IJKLMNO</html>", label.getText());
  }

  @Test
  public void tiffIsWrittenWithTheRequestedResolution() throws Exception {
    File file = File.createTempFile("network", ".tif");
    // The 600 given here must come back as both X and Y resolution, in inches, with the 20 px
    // width intact.
    new TiffOutput(new BufferedImage(20, 10, BufferedImage.TYPE_4BYTE_ABGR), file.getPath(), 600);
    ImageInputStream in = ImageIO.createImageInputStream(file);
    ImageReader reader = (ImageReader) ImageIO.getImageReaders(in).next();
    reader.setInput(in);
    TIFFDirectory directory = TIFFDirectory.createFromMetadata(reader.getImageMetadata(0));
    TIFFField x = directory.getTIFFField(BaselineTIFFTagSet.TAG_X_RESOLUTION);
    TIFFField y = directory.getTIFFField(BaselineTIFFTagSet.TAG_Y_RESOLUTION);
    assertEquals(600.0, x.getAsDouble(0), 0.0);
    assertEquals(600.0, y.getAsDouble(0), 0.0);
    assertEquals(BaselineTIFFTagSet.RESOLUTION_UNIT_INCH, directory.getTIFFField(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT).getAsInt(0));
    assertEquals(20, reader.read(0).getWidth());
    in.close();
  }

  @Test
  public void clickOnARowChecksAndUnchecksTheNodeWithItsSubtree() {
    CheckNode root = new CheckNode("Protein Kinase");
    CheckNode group = new CheckNode("CMGC");
    CheckNode kinase = new CheckNode("CDK");
    root.add(group);
    group.add(kinase);
    JTree tree = new JTree(root);
    tree.setCellRenderer(new CheckRenderer());
    // With the root shown as row 0, row 1 is CMGC, and expanding it makes CDK visible beneath.
    tree.expandRow(1);
    NodeSelectionListener listener = new NodeSelectionListener(tree);
    Rectangle bounds = tree.getRowBounds(1);
    // The point lies 2 px inside row 1, so the listener toggles CMGC and its child, and replaying
    // the same event unchecks both again.
    MouseEvent click = new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, bounds.x + 2, bounds.y + 2, 1, false);
    listener.mouseClicked(click);
    assertTrue(group.isSelected());
    assertTrue(kinase.isSelected());
    assertFalse(root.isSelected());
    listener.mouseClicked(click);
    assertFalse(group.isSelected());
    assertFalse(kinase.isSelected());
  }

  @Test
  public void batchOutputNameReplacesTheInputExtension() {
    // With or without an existing extension, the name becomes the stem, a dot and the suffix.
    assertEquals("seqs.iGPS", AppConfig.baseName("seqs.fasta", "iGPS"));
    assertEquals("seqs.iGPS", AppConfig.baseName("seqs", "iGPS"));
  }

}
