package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.submitActionPerformed; holds no state.
 */
final class SubmitRelay implements ActionListener {
    private iGPSFrame base;
    SubmitRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.submitActionPerformed(base, e);
    }
}
