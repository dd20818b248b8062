package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.networkActionPerformed; holds no state.
 */
final class FrameActionRelay7 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay7(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.networkActionPerformed(base, e);
    }
}
