package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.copySelectedActionPerformed; holds no state.
 */
final class CopySelectedRelay implements ActionListener {
    private iGPSFrame base;
    CopySelectedRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.copySelectedActionPerformed(base, e);
    }
}
