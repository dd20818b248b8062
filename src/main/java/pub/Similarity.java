/*
 * Computes the fraction of aligned positions that have a positive score in the matrix loaded at
 * class load time, and ignores positions where both sequences have "*".
 */
package pub;

import gui.AppConfig;

public class Similarity {
  
private static ScoreMatrix matrix=new ScoreMatrix(AppConfig.loadMatrix("/pub/BLOSUM62.matrix"));
  
  /**
   * In the main example, both strings have length 14 with two "**" positions at the end, so the
   * denominator is 12. If seq2 is shorter than seq1, the result is -1.0.
   */
  private static double identity(String seq1, String seq2) {

    int match=0;
    int j=seq1.length();
    char c1,c2;

    try {
      for(int i=0;i<seq1.length();i++) {
        c1=seq1.charAt(i);
        c2=seq2.charAt(i);
        if(c1=='*' && c2=='*') {
          j--; continue;
        }
        if(matrix.getScore(c1,c2)>0) match++;
      }
    } catch(Exception e) {return -1.0;}

    return (double)match/j;
  }

  public static void main(String[] argv) {
    String seq1="ECHCSTCYYHKW**";
    String seq2="ECHCSTCYYHKS**";
    System.out.println(Similarity.identity(seq1,seq2));
  }
  
}
