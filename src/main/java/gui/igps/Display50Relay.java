package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.display50ActionPerformed; holds no state.
 */
final class Display50Relay implements ActionListener {
    private iGPSFrame base;
    Display50Relay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.display50ActionPerformed(base, e);
    }
}
