package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.pasteActionPerformed; holds no state.
 */
final class PasteRelay implements ActionListener {
    private iGPSFrame base;
    PasteRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.pasteActionPerformed(base, e);
    }
}
