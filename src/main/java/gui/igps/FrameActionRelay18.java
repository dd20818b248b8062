package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to iGPSFrame.exportResultActionPerformed, the same handler FrameActionRelay10
 * uses.
 */
final class FrameActionRelay18 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay18(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.exportResultActionPerformed(base, e);
    }
}
