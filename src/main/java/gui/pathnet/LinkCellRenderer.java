/*
 * Renders a table cell value as a centred UniProt entry link by returning a fresh one-cell JTable,
 * drawn with ValueRenderer, that copies the host table's row height and its selection or normal
 * background.
 */
package gui.pathnet;

import gui.ValueRenderer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class LinkCellRenderer extends DefaultTableCellRenderer
{
	LinkCellRenderer()
	{
		super();
		setHorizontalAlignment(JLabel.CENTER);
	}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// String.valueOf turns a null cell into the text null, so both a null cell and a value
		// that is literally null stay plain text.
		String link = String.valueOf(value);
		JTable repTable = new JTable(1,1);
		if(!link.equals("null"))
			link = "<html><a href='http://www.uniprot.org/uniprot/"+link+"'>"+link+"</a></html>";
		repTable.setDefaultRenderer(Object.class,new ValueRenderer());
		if(isSelected)
		{
			repTable.setBackground(table.getSelectionBackground());
			repTable.setGridColor(table.getSelectionBackground());
		}
		else
		{
			repTable.setBackground(table.getBackground());
			repTable.setGridColor(table.getBackground());
		}
		repTable.setValueAt(link,0,0);
		repTable.setRowHeight(table.getRowHeight());
		return repTable;
	}
}
