/*
 * Pairs a FASTA protein with the list of sites found in it, without copying either one.
 */
package pub;

import java.util.LinkedList;

public final class ProteinGroup { //sites associated with a single protein
  
  private FastaRecord protein;
  private LinkedList sites;
  
  public ProteinGroup(FastaRecord protein, LinkedList sites) {
    this.protein=protein;
    this.sites=sites;
  }
  
  public final FastaRecord getProtein() {
    return this.protein;
  }
  
  public final LinkedList getSites() {
    return this.sites;
  }
  
}
