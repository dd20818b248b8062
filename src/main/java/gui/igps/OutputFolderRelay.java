package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.outputFolderActionPerformed; holds no state.
 */
final class OutputFolderRelay implements ActionListener {
    private iGPSFrame base;
    OutputFolderRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.outputFolderActionPerformed(base, e);
    }
}
