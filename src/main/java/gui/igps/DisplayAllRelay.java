package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.displayAllActionPerformed; holds no state.
 */
final class DisplayAllRelay implements ActionListener {
    private iGPSFrame base;
    DisplayAllRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.displayAllActionPerformed(base, e);
    }
}
