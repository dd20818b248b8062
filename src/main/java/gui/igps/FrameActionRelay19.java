package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.updateActionPerformed; holds no state.
 */
final class FrameActionRelay19 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay19(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.updateActionPerformed(base, e);
    }
}
