package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.handleAction4200; holds no state.
 */
final class FrameActionRelay11 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay11(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        base.handleAction4200(e);
    }
}
