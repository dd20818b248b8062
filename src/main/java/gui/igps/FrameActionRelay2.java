package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.handleAction3000; holds no state.
 */
final class FrameActionRelay2 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay2(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        base.handleAction3000(e);
    }
}
