package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to iGPSFrame.handleAction2300, the same handler FrameActionRelay10
 * uses.
 */
final class FrameActionRelay18 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay18(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        base.handleAction2300(e);
    }
}
