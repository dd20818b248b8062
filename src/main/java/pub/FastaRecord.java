/*
 * Holds one FASTA entry: the header line including its ">" and the cleaned sequence.
 */
package pub;

public final class FastaRecord {
  
  private String header;
  private String sequence;
  
  public FastaRecord(String header, String sequence) {
    this.header = header;
    this.sequence = sequence;
  }
  
  public final String getHeader() {return this.header;}
  
  /**
   * The header must be non-empty, or substring(1) throws.
   */
  public final String getId() { //returns header without '>'
    return this.header.substring(1);
  }
  
  public final String getSequence() {return this.sequence;}
  
  public final String toString() {
    return this.header+'\n'+this.sequence;
  }
  
}
