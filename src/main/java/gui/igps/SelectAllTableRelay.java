package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.selectAllTableActionPerformed; holds no state.
 */
final class SelectAllTableRelay implements ActionListener {
    private iGPSFrame base;
    SelectAllTableRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.selectAllTableActionPerformed(base, e);
    }
}
