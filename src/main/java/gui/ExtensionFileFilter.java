/*
 * Lets a file chooser show all folders plus files whose name ends in a dot and the given
 * extension.
 */
package gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter extends FileFilter {

  private String extension;
  private String description;

  /** An empty extension accepts folders alone. */
  public ExtensionFileFilter(String extension, String description) {
    this.extension = extension;
    this.description = description;
  }

  public boolean accept(File file) {
    if (file.isDirectory()) return true;
    // Upper-casing both sides makes data.TXT match extension txt; with an empty extension this
    // returns false, so only folders pass.
    return extension.length() > 0 && file.getName().toUpperCase().endsWith("." + extension.toUpperCase());
  }

  public String getDescription() {
    return description;
  }

}
