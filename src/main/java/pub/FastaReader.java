/*
 * Reads FASTA text from a file or from a text component into FastaRecord objects. Each sequence is
 * upper-cased and cut down to the letters A–Z other than J, O and U. The reader is opened in a
 * constructor and consumed and closed by one read.
 */
package pub;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.text.JTextComponent;

public class FastaReader {

  /**
   * Stays null when the file cannot be opened. Reads then return an empty list.
   */
  private BufferedReader reader;

  public FastaReader(File fileName) {
    try {
      reader = new BufferedReader(new FileReader(fileName));
    } catch(FileNotFoundException fne) {
      fne.printStackTrace();
    } catch(IOException ioe) {
      ioe.printStackTrace();
    }
  }

  /**
   * The text is trimmed and converted to bytes with the platform default charset, then decoded
   * again with the same charset.
   */
  public FastaReader(JTextComponent text) {
    try {
      String source=text.getText().trim();
      DataInputStream stream=new DataInputStream(new ByteArrayInputStream(source.getBytes()));
      this.reader=new BufferedReader(new InputStreamReader(stream));
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A line starting with ">" closes the current record and becomes the next header. Any other
   * non-empty line adds to the sequence. A header that is followed by no sequence lines is
   * replaced by the next one and so produces no record.
   */
  private LinkedList readRecords(boolean sanitize) { // returns a list of FastaRecords
    LinkedList fastas = new LinkedList();
    String header = "", line;
    // A file that could not be opened gives no records.
    if (reader == null) return fastas;
    try {
      StringBuffer seq = new StringBuffer();
      String id = null;
      while ((line = reader.readLine()) != null) {
        if (!line.equals("")) {
          if (line.startsWith(">")) {
            if (seq.length() > 0) {
              String fastaSeq = cleanSequence(seq.toString());
              // Sequence lines that come before any header are stored under ">Unnamed".
              if (header.equals(""))
                fastas.add(new FastaRecord(">Unnamed", fastaSeq));
              else fastas.add(new FastaRecord(header, fastaSeq));
              seq = new StringBuffer();
            }
            header = line;
          } else seq.append(line);
        }
      }
      // The last record has no following header to close it, so it is flushed here.
      if (seq.length() > 0) {
        String fastaSeq = cleanSequence(seq.toString());
        if (header.equals(""))
          fastas.add(new FastaRecord(">Unnamed", fastaSeq));
        else fastas.add(new FastaRecord(header, fastaSeq));
      }
      // Once closed, a second call's readLine throws an IOException, which is caught, so that call
      // returns an empty list.
      reader.close();
    } catch (FileNotFoundException fne) {
    } catch (IOException ioe) {
    }
    return fastas;
  }

  public final LinkedList readAll() {
    return readRecords(true);
  }

  /**
   * For example, "acx-Ju*" becomes "ACX-JU*" and then "ACX": the dash and star fall outside A–Z,
   * and J and U are dropped.
   */
  private static String cleanSequence(String sequence) {
    sequence = sequence.toUpperCase();
    StringBuilder nseq = new StringBuilder();
    int i;
    char c;
    for (i = 0; i < sequence.length(); i++) {
      c = sequence.charAt(i);
      if(c<'A' || c>'Z') continue;
      if(c!='J' && c!='O' && c!='U') nseq.append(c);
    }
    return nseq.toString();
  }

  public static void main(String[] a) {
    FastaReader FR=new FastaReader(new File("E:/Archive/PhosNetwork/SC.fas"));
    LinkedList fastas=FR.readRecords(true);
    for(Iterator L=fastas.iterator();L.hasNext();) {
      FastaRecord rec=(FastaRecord)L.next();
      System.out.print(rec.getId().replaceAll("ZZZ_","")+";");
    }
    System.out.println("");
  }

}
