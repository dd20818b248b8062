package gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

public class AppConfig {

  /** Residue letter to its row and column in a substitution matrix. */
  public static HashMap residueIndex = new HashMap();

  static {
    String residues = "ARNDCQEGHILKMFPSTWYVBZX*";
    for (int i = 0; i < residues.length(); i++) {
      residueIndex.put(Character.valueOf(residues.charAt(i)), Integer.valueOf(i));
    }
  }

  /**
   * Reads a substitution matrix resource: '#' comment lines, a header line naming the column
   * residues, then one line per residue with its letter and the integer scores.
   */
  public static int[][] loadMatrix(String resource) {
    int[][] matrix = new int[residueIndex.size()][residueIndex.size()];
    try {
      BufferedReader in = new BufferedReader(new InputStreamReader(AppConfig.class.getResourceAsStream(resource)));
      String line;
      char[] columns = null;
      while ((line = in.readLine()) != null) {
        line = line.trim();
        if (line.length() == 0 || line.startsWith("#")) continue;
        StringTokenizer st = new StringTokenizer(line);
        if (columns == null) {
          columns = new char[st.countTokens()];
          for (int i = 0; i < columns.length; i++) columns[i] = st.nextToken().charAt(0);
          continue;
        }
        Integer row = (Integer) residueIndex.get(Character.valueOf(st.nextToken().charAt(0)));
        for (int i = 0; i < columns.length && st.hasMoreTokens(); i++) {
          int score = Integer.parseInt(st.nextToken());
          Integer column = (Integer) residueIndex.get(Character.valueOf(columns[i]));
          if (row != null && column != null) matrix[row.intValue()][column.intValue()] = score;
        }
      }
      in.close();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
    return matrix;
  }

}
