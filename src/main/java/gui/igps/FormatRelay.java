package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes each item state change unchanged to iGPSFrame.formatItemStateChanged.
 */
final class FormatRelay implements ItemListener {
    private iGPSFrame base;
    FormatRelay(iGPSFrame base) { this.base=base; }
    public final void itemStateChanged(ItemEvent e) {
        iGPSFrame.formatItemStateChanged(base, e);
    }
}
