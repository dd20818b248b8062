package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.networkActionPerformed; holds no state.
 */
final class NetworkRelay implements ActionListener {
    private iGPSFrame base;
    NetworkRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.networkActionPerformed(base, e);
    }
}
