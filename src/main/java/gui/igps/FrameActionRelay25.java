package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.display50ActionPerformed; holds no state.
 */
final class FrameActionRelay25 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay25(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.display50ActionPerformed(base, e);
    }
}
