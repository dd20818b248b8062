package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.handleAction2800; holds no state.
 */
final class FrameActionRelay26 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay26(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        base.handleAction2800(e);
    }
}
