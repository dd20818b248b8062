/*
 * Serves fixed arrays to a JTable: the row count is the number of rows, the column count the
 * number of names.
 */
package gui;

import javax.swing.table.AbstractTableModel;

/** A read-only table of the given rows under the given column names. */
public class ResultTableModel extends AbstractTableModel {

  private String[] columnNames;
  /**
   * Each row needs at least as many entries as there are column names, or getValueAt throws for
   * the missing cells.
   */
  private Object[][] rows;

  public ResultTableModel(String[] columnNames, Object[][] rows) {
    this.columnNames = columnNames;
    this.rows = rows;
  }

  public int getRowCount() {
    return rows.length;
  }

  public int getColumnCount() {
    return columnNames.length;
  }

  public String getColumnName(int column) {
    return columnNames[column];
  }

  public Object getValueAt(int row, int column) {
    return rows[row][column];
  }

  /**
   * Returning false keeps the table from starting any cell editor.
   */
  public boolean isCellEditable(int row, int column) {
    return false;
  }

}
