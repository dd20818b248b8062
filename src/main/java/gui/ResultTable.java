package gui;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A result table. Columns stay in place, since its listeners read cells by column index. */
public class ResultTable extends JTable {

  public ResultTable(TableModel model) {
    super(model);
    getTableHeader().setReorderingAllowed(false);
  }

}
