package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.batchPredictorActionPerformed; holds no state.
 */
final class BatchPredictorRelay implements ActionListener {
    private iGPSFrame base;
    BatchPredictorRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.batchPredictorActionPerformed(base, e);
    }
}
