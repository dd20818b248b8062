/*
 * Adds up position-by-position matrix scores for two aligned sequences.
 */
package pub;

public final class SequenceScorer {
  
  private ScoreMatrix matrix;
  
  public SequenceScorer(int[][] matrix) {
    this.matrix=new ScoreMatrix(matrix);
  }
  
  /**
   * The sum runs over the length of seq1. If seq2 is shorter, charAt throws and the result is 0,
   * and a negative total is raised to 0.
   */
  public final int scoreAlignment(String seq1, String seq2) {
    
    int score=0;
    
    try {
      int L=seq1.length();
      
      for(int i=0;i<L;i++) {
        score+=this.matrix.getScore(seq1.charAt(i),seq2.charAt(i));
      }
      
    } catch(Exception e) {return 0;}
    
    if(score<0) score=0;
    
    return score;
    
  }
  
}
