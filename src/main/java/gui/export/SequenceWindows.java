package gui.export;

public final class SequenceWindows {

  /**
   * Gives the residues from position-left to position+right of the sequence (position counts
   * from 1); places outside the sequence are filled with '*'.
   */
  public static String extractWindow(String sequence, int position, int left, int right) {
    StringBuilder window = new StringBuilder();
    for (int i = position - left; i <= position + right; i++) {
      if (i < 1 || i > sequence.length()) window.append('*');
      else window.append(sequence.charAt(i - 1));
    }
    return window.toString();
  }

}
