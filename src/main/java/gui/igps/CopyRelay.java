package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.copyActionPerformed; holds no state.
 */
final class CopyRelay implements ActionListener {
    private iGPSFrame base;
    CopyRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.copyActionPerformed(base, e);
    }
}
