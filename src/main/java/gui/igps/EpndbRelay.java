package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.epndbActionPerformed; holds no state.
 */
final class EpndbRelay implements ActionListener {
    private iGPSFrame base;
    EpndbRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.epndbActionPerformed(base, e);
    }
}
