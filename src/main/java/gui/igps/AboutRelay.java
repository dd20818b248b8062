package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.aboutActionPerformed; holds no state.
 */
final class AboutRelay implements ActionListener {
    private iGPSFrame base;
    AboutRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.aboutActionPerformed(base, e);
    }
}
