package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.selectAllTextActionPerformed; holds no state.
 */
final class SelectAllTextRelay implements ActionListener {
    private iGPSFrame base;
    SelectAllTextRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.selectAllTextActionPerformed(base, e);
    }
}
