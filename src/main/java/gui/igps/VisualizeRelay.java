package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.visualizeActionPerformed; holds no state.
 */
final class VisualizeRelay implements ActionListener {
    private iGPSFrame base;
    VisualizeRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.visualizeActionPerformed(base, e);
    }
}
