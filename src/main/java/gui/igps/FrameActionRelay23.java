package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.handleAction2500; holds no state.
 */
final class FrameActionRelay23 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay23(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        base.handleAction2500(e);
    }
}
