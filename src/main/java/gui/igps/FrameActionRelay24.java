package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.handleAction2600; holds no state.
 */
final class FrameActionRelay24 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay24(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        base.handleAction2600(e);
    }
}
