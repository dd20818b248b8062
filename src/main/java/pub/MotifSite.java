/*
 * Holds one motif site as an id, a position and a sequence, all fixed at construction, and
 * toString joins them with tabs.
 */
package pub;

public final class MotifSite {

  private String id;
  private int position;
  private String sequence;

  /**
   * The id stays null here, so toString prints the word null in the first column.
   */
  public MotifSite(int position, String sequence) {
    this(null, position, sequence);
  }

  public MotifSite(String id, int position, String sequence) {
    this.id = id;
    this.position = position;
    this.sequence = sequence;
  }

  public final String getId() {return this.id;}

  public final int getPosition() {return this.position;}

  public final String getSequence() {return this.sequence;}

  public final String toString() {
    return this.id+"\t"+this.position+"\t"+this.sequence;
  }

}
