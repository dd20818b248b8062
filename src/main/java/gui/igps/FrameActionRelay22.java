package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.visualizeActionPerformed; holds no state.
 */
final class FrameActionRelay22 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay22(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.visualizeActionPerformed(base, e);
    }
}
