/*
 * Forwards each OK button action event, unchanged, to the dialog's okPressed method and holds only
 * that dialog.
 */
package gui.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the OK button to PropertiesDialog.
 */
class OkListener implements ActionListener {
	
	private PropertiesDialog dialog;
	
	OkListener(PropertiesDialog dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		dialog.okPressed(e);
	}
}
