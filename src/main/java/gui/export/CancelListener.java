package gui.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays a Cancel button to the dialog it was made for: PropertiesDialog or ExportImageDialog.
 */
class CancelListener implements ActionListener {
	
	private PropertiesDialog propertiesDialog;
	private ExportImageDialog exportDialog;
	
	CancelListener(PropertiesDialog dialog) {
		this.propertiesDialog = dialog;
	}
	
	CancelListener(ExportImageDialog dialog) {
		this.exportDialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		if (propertiesDialog != null)
			propertiesDialog.cancelPressed(e);
		else
			ExportImageDialog.cancelButtonActionPerformed(exportDialog, e);
	}
}
