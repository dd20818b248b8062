package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.handleAction4000; holds no state.
 */
final class FrameActionRelay9 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay9(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        base.handleAction4000(e);
    }
}
