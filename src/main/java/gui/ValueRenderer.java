package gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the HTML link text of a UniProt cell, centred. The one-cell table that holds it carries
 * the host row's colours, so no selection or focus colours of its own are drawn.
 */
public class ValueRenderer extends DefaultTableCellRenderer {

  public ValueRenderer() {
    setHorizontalAlignment(JLabel.CENTER);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
    return super.getTableCellRendererComponent(table, value, false, false, row, column);
  }

}
