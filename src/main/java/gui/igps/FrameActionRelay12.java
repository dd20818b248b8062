package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.batchPredictorActionPerformed; holds no state.
 */
final class FrameActionRelay12 implements ActionListener {
    private iGPSFrame base;
    FrameActionRelay12(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.batchPredictorActionPerformed(base, e);
    }
}
