package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.mailingListActionPerformed; holds no state.
 */
final class MailingListRelay implements ActionListener {
    private iGPSFrame base;
    MailingListRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.mailingListActionPerformed(base, e);
    }
}
