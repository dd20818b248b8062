package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.handleAction4800; holds no state.
 */
final class FrameActionRelay17 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay17(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        base.handleAction4800(e);
    }
}
