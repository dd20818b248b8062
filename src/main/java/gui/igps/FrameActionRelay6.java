package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.handleAction3800; holds no state.
 */
final class FrameActionRelay6 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay6(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        base.handleAction3800(e);
    }
}
