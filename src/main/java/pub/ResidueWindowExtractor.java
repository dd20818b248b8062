/*
 * Finds every position in a sequence whose residue is one of the given characters and cuts a
 * window around it with SequenceWindows.
 */
package pub;

import gui.export.SequenceWindows;

import java.util.LinkedList;

public final class ResidueWindowExtractor {
  
  private String sequence;
  private String residues;
  private int left;
  private int right;
  
  public ResidueWindowExtractor(String sequence, String residues, int left, int right) {
    this.sequence=sequence;
    this.residues=residues;
    this.left=left;
    this.right=right;
  }
  
  public final LinkedList getWindows() {
    
    LinkedList windows=new LinkedList();
    String currentSite;
    
    // Positions are 1-based. For example, "MSTK" with residues "ST" gives windows at 2 and 3.
    for(int i=1;i<=this.sequence.length();i++) {
      if(this.residues.indexOf(this.sequence.charAt(i-1))<0) continue;
      currentSite=SequenceWindows.extractWindow(this.sequence,i,this.left,this.right);
      windows.add(new MotifSite(null,i,currentSite));
    }
    
    return windows;
    
  }
  
}
