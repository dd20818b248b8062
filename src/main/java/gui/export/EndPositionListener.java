package gui.export;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays the end label style combo's changes to PropertiesDialog.
 */
class EndPositionListener implements ItemListener {
	
	private PropertiesDialog dialog;
	
	EndPositionListener(PropertiesDialog dialog) {
		this.dialog = dialog;
	}
	
	public void itemStateChanged(ItemEvent e) {
		dialog.endPositionChanged(e);
	}
}
