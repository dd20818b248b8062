package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.updateActionPerformed; holds no state.
 */
final class UpdateRelay implements ActionListener {
    private iGPSFrame base;
    UpdateRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.updateActionPerformed(base, e);
    }
}
