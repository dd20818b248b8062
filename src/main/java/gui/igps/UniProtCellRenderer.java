/*
 * A table cell renderer that draws each value as a new one-cell JTable, built on every call, whose
 * text is an HTML link to the value's UniProt entry. The cell copies the host table's row height,
 * and takes its selection or normal background for both fill and grid.
 */
package gui.igps;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import gui.ValueRenderer;

final class UniProtCellRenderer extends DefaultTableCellRenderer
{


	UniProtCellRenderer()
	{

		setHorizontalAlignment(JLabel.CENTER);

	}// UniProtCellRenderer

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{

		String uniProt = String.valueOf(value);

		JTable out = new JTable(1, 1);

		// String.valueOf turns a null value into "null", so null cells and "N/A" cells show as
		// plain text without a link.
		if (!uniProt.equals("null") && !uniProt.equals("N/A"))
		{
			uniProt =
					"<html><a href='http://www.uniprot.org/uniprot/" + uniProt + "'>" +
					uniProt + "</a></html>";
		}

		out.setDefaultRenderer(Object.class, new ValueRenderer());

		if (isSelected)
		{
			out.setBackground(table.getSelectionBackground());
			out.setGridColor(table.getSelectionBackground());
		}
		else
		{
			out.setBackground(table.getBackground());
			out.setGridColor(table.getBackground());
		}

		out.setValueAt(uniProt, 0, 0);

		out.setRowHeight(table.getRowHeight());

		return out;

	}// getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)

}// class UniProtCellRenderer
