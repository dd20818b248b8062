package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.display10ActionPerformed; holds no state.
 */
final class Display10Relay implements ActionListener {
    private iGPSFrame base;
    Display10Relay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.display10ActionPerformed(base, e);
    }
}
