package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.selectAllTextActionPerformed; holds no state.
 */
final class FrameActionRelay4 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay4(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.selectAllTextActionPerformed(base, e);
    }
}
