package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.pncActionPerformed; holds no state.
 */
final class PncRelay implements ActionListener {
    private iGPSFrame base;
    PncRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.pncActionPerformed(base, e);
    }
}
