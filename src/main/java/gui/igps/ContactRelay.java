package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.contactActionPerformed; holds no state.
 */
final class ContactRelay implements ActionListener {
    private iGPSFrame base;
    ContactRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.contactActionPerformed(base, e);
    }
}
