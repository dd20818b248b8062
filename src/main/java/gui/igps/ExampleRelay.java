package gui.igps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to iGPSFrame.exampleActionPerformed; holds no state.
 */
final class ExampleRelay implements ActionListener {
    private iGPSFrame base;
    ExampleRelay(iGPSFrame base) { this.base=base; }
    public final void actionPerformed(ActionEvent e) {
        iGPSFrame.exampleActionPerformed(base, e);
    }
}
