package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.dogActionPerformed; holds no state.
 */
final class FrameActionRelay13 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay13(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.dogActionPerformed(base, e);
    }
}
