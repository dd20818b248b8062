package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.handleAction2700; holds no state.
 */
final class FrameActionRelay25 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay25(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        base.handleAction2700(e);
    }
}
