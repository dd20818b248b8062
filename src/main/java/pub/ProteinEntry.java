/*
 * Describes one protein site: an accession, its sequence, a position in that sequence, a
 * description and a set of tags. It can cut a residue window around the position and print itself
 * as a tab-separated row.
 */
package pub;

import gui.export.SequenceWindows;

import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

public final class ProteinEntry {
  
  private String accession;
  private String sequence;
  private int position;
  private String description;
  
  private HashSet tags;
  
  public ProteinEntry(String accession, String sequence, int position, String description, String tags) {
    
    this.accession=accession;
    this.position=position;
    this.sequence=sequence;
    this.description=description;
    
    this.tags=new HashSet();
    
    // Tags are split on ";". Empty tokens are skipped and repeated tags collapse into one.
    StringTokenizer st=new StringTokenizer(tags,";");
    while(st.hasMoreTokens()) {
      this.tags.add(st.nextToken());
    }
    
  }
  
  public final String getAccession() {
    return this.accession;
  }
  
  public final int getPosition() {
    return this.position;
  }
  
  public final String getSequence() {
    return this.sequence;
  }
  
  /**
   * The stored position is passed as the window centre, using the same convention
   * SequenceWindows.extractWindow uses elsewhere.
   */
  public final String getWindow(int left, int right) {
    return SequenceWindows.extractWindow(this.sequence,this.position,left,right);
  }
  
  public final String toString() {
    
    // The entry holds no motifs, so that column is empty.
    StringBuilder smotifs=new StringBuilder();
    for(Iterator L=new HashSet().iterator(); L.hasNext();) {
      smotifs.append(";").append((String)L.next());
    }
    StringBuilder tgs=new StringBuilder();
    for(Iterator L=tags.iterator(); L.hasNext();) {
      tgs.append(";").append((String)L.next());
    }
    // Each list column drops its leading ";" when present. For example, ";a;b" becomes "a;b" and
    // an empty builder stays empty. Tag order follows HashSet iteration and is not fixed.
    return accession+"\t"+sequence+"\t"+position+"\t"+description+"\t"+smotifs.substring(Math.min(1, smotifs.length()))+"\t"+tgs.substring(Math.min(1, tgs.length()))+"\t"+null+"\t"+null;
  }
  
  
}
