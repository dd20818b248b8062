package gui.export;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays the start label style combo's changes to PropertiesDialog.
 */
class StartPositionListener implements ItemListener {
	
	private PropertiesDialog dialog;
	
	StartPositionListener(PropertiesDialog dialog) {
		this.dialog = dialog;
	}
	
	public void itemStateChanged(ItemEvent e) {
		dialog.startPositionChanged(e);
	}
}
