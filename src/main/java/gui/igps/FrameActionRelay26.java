package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.displayAllActionPerformed; holds no state.
 */
final class FrameActionRelay26 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay26(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.displayAllActionPerformed(base, e);
    }
}
