package gui.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

/**
 * OK of PropertiesDialog's colour chooser: the chosen colour fills the colour panel and the
 * preview is redrawn.
 */
class ColorChooserListener implements ActionListener {
	
	private PropertiesDialog dialog;
	private JColorChooser chooser;
	
	ColorChooserListener(PropertiesDialog dialog, JColorChooser chooser) {
		this.dialog = dialog;
		this.chooser = chooser;
	}
	
	public void actionPerformed(ActionEvent e) {
		dialog.colorPanel.setBackground(chooser.getColor());
		dialog.updatePreview();
	}
}
