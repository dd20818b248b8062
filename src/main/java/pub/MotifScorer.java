/*
 * Scores a sequence against a list of motif sites and returns the mean of the per-motif alignment
 * scores, each computed by SequenceScorer with the given matrix.
 */
package pub;

import java.util.Iterator;
import java.util.LinkedList;

public final class MotifScorer {
  
  private SequenceScorer scorer;
  private LinkedList motifs;
  
  public MotifScorer(LinkedList motifs, int[][] scoreMatrix) {
    this.motifs=motifs;
    this.scorer=new SequenceScorer(scoreMatrix);
  }
  
  public final double averageScore(String seq2) {
    
    double avg=0.0;
    MotifSite motif;
    
    for(Iterator L=this.motifs.iterator();L.hasNext();) {
      motif=(MotifSite)L.next();
      avg+=scorer.scoreAlignment(motif.getSequence(), seq2);
    }
    
    // An empty motif list gives 0.0 / 0, which is NaN.
    return avg/this.motifs.size();
  }
  
}
