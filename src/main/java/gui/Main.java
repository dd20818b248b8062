package gui;

public class Main {

  /** The last image file chosen for export, where the next export chooser opens. */
  public static String lastExportPath;

}
