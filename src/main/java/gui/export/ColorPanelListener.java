package gui.export;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Relays clicks on the colour panel to PropertiesDialog.
 */
class ColorPanelListener extends MouseAdapter {
	
	private PropertiesDialog dialog;
	
	ColorPanelListener(PropertiesDialog dialog) {
		this.dialog = dialog;
	}
	
	public void mouseClicked(MouseEvent e) {
		dialog.colorPanelClicked(e);
	}
}
