package gui;

import java.awt.Image;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.prefs.Preferences;

public class AppConfig {

  private static Preferences preferences = Preferences.userNodeForPackage(AppConfig.class);

  /** Folders and files the choosers open at, remembered between runs. */
  public static String lastPath = preferences.get("lastPath", null);
  public static String lastFolder = preferences.get("lastFolder", null);
  public static String lastProjectPath = preferences.get("lastProjectPath", null);
  public static String currentDirectory = preferences.get("currentDirectory", null);

  /** The windows' icon: a blank placeholder image. */
  public static Image iconImage = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);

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

  /** Centres the window on the screen and shows it. */
  public static void showWindow(Window window) {
    window.setLocationRelativeTo(null);
    window.setVisible(true);
  }

  /** Saves the remembered paths; called before the program exits. */
  public static void beforeExit() {
    remember("lastPath", lastPath);
    remember("lastFolder", lastFolder);
    remember("lastProjectPath", lastProjectPath);
    remember("currentDirectory", currentDirectory);
  }

  private static void remember(String key, String value) {
    if (value == null) preferences.remove(key);
    else preferences.put(key, value);
  }

  /** The date written in the header of exported results. */
  public static String getTimestamp() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  /** The output file name for an input file: its name without extension, then the new one. */
  public static String baseName(String fileName, String extension) {
    int dot = fileName.lastIndexOf('.');
    return (dot > 0 ? fileName.substring(0, dot) : fileName) + "." + extension;
  }

}
