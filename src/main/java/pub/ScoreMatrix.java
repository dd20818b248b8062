/*
 * Looks up substitution scores for residue pairs through the index map in AppConfig.
 */
package pub;

import gui.AppConfig;

public final class ScoreMatrix {
  
  private int[][] scores;
  
  public ScoreMatrix(int[][] scores) {
    this.scores=scores;
  }
  
  /**
   * Any exception, such as a residue with no index or an index outside the array, gives a score of
   * 0.
   */
  public final int getScore(char aa1, char aa2) {
    try {
      return this.scores[((Integer)AppConfig.residueIndex.get(aa1)).intValue()][((Integer)AppConfig.residueIndex.get(aa2)).intValue()];
    } catch(Exception e) {}
    return 0;
  }
  
}
