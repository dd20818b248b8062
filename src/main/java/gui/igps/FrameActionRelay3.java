package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.copyActionPerformed; holds no state.
 */
final class FrameActionRelay3 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay3(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.copyActionPerformed(base, e);
    }
}
