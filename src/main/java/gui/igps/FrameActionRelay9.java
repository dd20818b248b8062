package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.submitActionPerformed; holds no state.
 */
final class FrameActionRelay9 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay9(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.submitActionPerformed(base, e);
    }
}
