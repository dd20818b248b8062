package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.exportResultActionPerformed; holds no state. Serves both
 * the File menu and the table popup.
 */
final class ExportResultRelay implements ActionListener {
    private iGPSFrame base;
    ExportResultRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.exportResultActionPerformed(base, e);
    }
}
