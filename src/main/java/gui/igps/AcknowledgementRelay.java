package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.acknowledgementActionPerformed; holds no state.
 */
final class AcknowledgementRelay implements ActionListener {
    private iGPSFrame base;
    AcknowledgementRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.acknowledgementActionPerformed(base, e);
    }
}
