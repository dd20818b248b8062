/*
 * Reads tab-separated site lines from a text component, keeps each line whose 1-based position
 * points at a residue found in the given character set, and stores it as a ProteinEntry.
 * getEntries then turns every stored entry into a MotifSite with a window of the requested
 * upstream and downstream size. Parsing happens once, in the constructor, so later edits to the
 * component are not seen.
 */
package gui.pathnet;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.text.JTextComponent;

import pub.MotifSite;
import pub.ProteinEntry;

public final class PathwayParser 
{
  private String validChars;
  private LinkedList entries;
  private BufferedReader reader;

  public PathwayParser(String chars, JTextComponent component)
  {
    validChars = chars;
    try
    {
      // The text is trimmed, so leading and trailing blank lines go; blank lines inside are
      // skipped by parseEntries. Bytes are encoded and decoded with the platform default charset
      // on both sides.
      String sequences = component.getText().trim();
      DataInputStream dis = new DataInputStream(new ByteArrayInputStream(sequences.getBytes()));
      reader = new BufferedReader(new InputStreamReader(dis));
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    entries = parseEntries();
  }

  // each line: accession <tab> sequence <tab> 1-based position
  private LinkedList parseEntries()
  {
    LinkedList entries = new LinkedList();
    StringTokenizer stk = null;
    try
    {
      while(reader.ready())
      {
        String data = reader.readLine().trim();
        if(!data.equals(""))
        {
          try
          {
            stk = new StringTokenizer(data,"\t");
            String accession = stk.nextToken();
            String sequence = stk.nextToken();
            int position = Integer.parseInt(stk.nextToken());
            // Positions are 1-based.
            char residue = sequence.charAt(position - 1);
            // A residue not in validChars drops the line without notice; for example sequence MSTK
            // with position 2 gives S, kept only when validChars contains S. Repeated lines give
            // one entry each.
            if(validChars.indexOf(residue) >= 0)
              entries.add(new ProteinEntry(accession,sequence,position,String.valueOf(residue),"N/A"));
          }
          // A line with fewer than three fields, a non-numeric position or one of 0 or past the
          // end is skipped, and parsing goes on with the next line.
          catch(NumberFormatException | NoSuchElementException | StringIndexOutOfBoundsException nfe) { }
        }
      }
    }
    catch(FileNotFoundException fnfe) {}
    catch(IOException ioe) {}
    return entries;
  }

  /**
   * Builds a new list on each call and leaves the parsed entries unchanged, so it can be called
   * again with other window sizes.
   */
  public final LinkedList getEntries(int upstream, int downstream)
  {
    LinkedList sites = new LinkedList();
    for(Iterator i = entries.iterator(); i.hasNext();)
    {
      ProteinEntry entry = (ProteinEntry)i.next();
      String accession = entry.getAccession();
      sites.add(new MotifSite(accession, entry.getPosition(), entry.getWindow(upstream,downstream)));
    }
    return sites;
  }
}
