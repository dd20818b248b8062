/*
 * Only the horizontal alignment differs from the default renderer, which draws everything else as
 * usual.
 */
package gui;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/** Draws table cells centred. */
public class CellRenderer extends DefaultTableCellRenderer {

  public CellRenderer() {
    setHorizontalAlignment(JLabel.CENTER);
  }

}
