package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.clearActionPerformed; holds no state.
 */
final class ClearRelay implements ActionListener {
    private iGPSFrame base;
    ClearRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.clearActionPerformed(base, e);
    }
}
