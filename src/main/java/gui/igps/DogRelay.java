package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.dogActionPerformed; holds no state.
 */
final class DogRelay implements ActionListener {
    private iGPSFrame base;
    DogRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.dogActionPerformed(base, e);
    }
}
