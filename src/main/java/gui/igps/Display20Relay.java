package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.display20ActionPerformed; holds no state.
 */
final class Display20Relay implements ActionListener {
    private iGPSFrame base;
    Display20Relay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.display20ActionPerformed(base, e);
    }
}
