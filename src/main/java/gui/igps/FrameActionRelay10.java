package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event to iGPSFrame.exportResultActionPerformed, the same handler FrameActionRelay18
 * uses.
 */
final class FrameActionRelay10 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay10(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.exportResultActionPerformed(base, e);
    }
}
