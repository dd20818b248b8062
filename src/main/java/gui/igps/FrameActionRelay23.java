package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.display10ActionPerformed; holds no state.
 */
final class FrameActionRelay23 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay23(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.display10ActionPerformed(base, e);
    }
}
