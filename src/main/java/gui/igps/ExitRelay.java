package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.exitActionPerformed; holds no state.
 */
final class ExitRelay implements ActionListener {
    private iGPSFrame base;
    ExitRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.exitActionPerformed(base, e);
    }
}
