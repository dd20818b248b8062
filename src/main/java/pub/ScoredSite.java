/*
 * Holds a scored site: its position, protein, sequence, a label, and count and total values,
 * printed as one tab-separated row.
 */
package pub;

import java.text.DecimalFormat;

public final class ScoredSite {
  
  private int position;
  private String protein;
  private String sequence;
  private String label;
  
  /**
   * The pattern prints at most three decimals and drops trailing zeros.
   */
  private DecimalFormat formatter = new DecimalFormat("#.###");
  
  private int count;
  private int total;
  
  public ScoredSite(int position, String protein, int count, int total, String sequence, String label) {
    this.position = position;
    this.protein = protein;
    this.sequence = sequence;
    this.label = label;
    this.count = count;
    this.total = total;
  }
  
  public final int getTotal() {return this.total;}
  
  public final int getCount() {return this.count;}
  
  public final int getPosition() {return this.position;}
  
  public final String getSequence() {return this.sequence;}
  
  public final String toString() {
    return this.position+"\t"+this.protein+"\t"+label+"\t"+this.sequence+"\t"+formatter.format(0.0)+"\t"+formatter.format(0.0);
  }
  
}
