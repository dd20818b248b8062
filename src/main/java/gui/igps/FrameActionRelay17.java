package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.contactActionPerformed; holds no state.
 */
final class FrameActionRelay17 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay17(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.contactActionPerformed(base, e);
    }
}
