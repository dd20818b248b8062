/*
 * Tests for the sequence helpers: FASTA parsing from a file and from a text area, star-padded
 * residue windows, motif scoring against the BLOSUM62 matrix, and the console output of
 * Similarity.main. Each test builds its own input inline and checks exact results, so the tests
 * share no state. The last test swaps System.out and restores it in a finally block.
 */
package pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gui.AppConfig;
import gui.export.SequenceWindows;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.ByteArrayOutputStream;
import java.util.LinkedList;

import javax.swing.JTextArea;

import org.junit.Test;

public class SequenceCoreTest {

  @Test
  public void fastaRecordsSkipBlankLinesNameHeaderlessLinesAndCleanLetters() throws Exception {
    File file = File.createTempFile("core", ".fas");
    FileWriter w = new FileWriter(file);
    // The first line has no header, so it becomes a record named ">Unnamed"; the header ">empty"
    // has no sequence and yields no record, which is why three records are expected.
    w.write("ac-dj*u\n\n>P1 first\nMKT\nsy\n>empty\n>P2\nWW\n");
    w.close();
    LinkedList records = new FastaReader(file).readAll();
    assertEquals(3, records.size());
    FastaRecord first = (FastaRecord) records.get(0);
    assertEquals(">Unnamed", first.getHeader());
    // "ac-dj*u" shows that letters are uppercased and the dash, star, j and u are all dropped.
    assertEquals("ACD", first.getSequence());
    assertEquals("P1 first", ((FastaRecord) records.get(1)).getId());
    assertEquals("MKTSY", ((FastaRecord) records.get(1)).getSequence());
    assertEquals(">P2", ((FastaRecord) records.get(2)).getHeader());
  }

  @Test
  public void aLoneHeaderlessSequenceIsNamedUnnamed() {
    // read from a text area, as the network search reads its input
    FastaRecord only = (FastaRecord) new FastaReader(new JTextArea("MKT\nSY\n")).readAll().getFirst();
    assertEquals(">Unnamed", only.getHeader());
    assertEquals("MKTSY", only.getSequence());
  }

  @Test
  public void windowsArePaddedWithStarsAtBothEnds() {
    // Positions are 1-based, so position 1 with two residues on the left needs two stars before A,
    // B, C.
    assertEquals("**ABC", SequenceWindows.extractWindow("ABCDE", 1, 2, 2));
    assertEquals("CDE**", SequenceWindows.extractWindow("ABCDE", 5, 2, 2));
    assertEquals("BCD", new ProteinEntry("P", "ABCDE", 3, "", "").getWindow(1, 1));
    assertTrue(new ProteinEntry("P", "ABCDE", 3, "C", "N/A").toString().startsWith("P\tABCDE\t3\tC\t\tN/A\t"));
    // Each S or T in "ASTS" is a site, at positions 2, 3 and 4; the site at 4 has no right
    // neighbour, so it is padded with a star.
    LinkedList sites = new ResidueWindowExtractor("ASTS", "ST", 1, 1).getWindows();
    assertEquals(3, sites.size());
    MotifSite last = (MotifSite) sites.getLast();
    assertEquals(4, last.getPosition());
    assertEquals("TS*", last.getSequence());
  }

  @Test
  public void motifScoresAverageTheMatrixScoresAndFloorAtZero() {
    int[][] blosum = AppConfig.loadMatrix("/pub/BLOSUM62.matrix");
    LinkedList motifs = new LinkedList();
    motifs.add(new MotifSite(1, "SW"));
    motifs.add(new MotifSite(1, "PP"));
    MotifScorer scorer = new MotifScorer(motifs, blosum);
    // SW~SW scores 4+11=15; PP~SW scores -1-4, floored to 0
    assertEquals(7.5, scorer.averageScore("SW"), 1e-9);
  }

  @Test
  public void similarityMainPrintsItsBlosumIdentity() {
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Captures the printed line; restoring System.out in finally keeps later tests printing
    // normally even if main throws.
    System.setOut(new PrintStream(out));
    try {
      Similarity.main(new String[0]);
    } finally {
      System.setOut(old);
    }
    assertEquals("0.9166666666666666", out.toString().trim());
  }

}
