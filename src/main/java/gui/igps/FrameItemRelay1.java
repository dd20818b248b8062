package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes each item state change unchanged to iGPSFrame.organismItemStateChanged.
 */
final class FrameItemRelay1 implements ItemListener {
    private iGPSFrame base;
    FrameItemRelay1(iGPSFrame base) { this.base=base; }
    public final void itemStateChanged(ItemEvent e) {
        iGPSFrame.organismItemStateChanged(base, e);
    }
}
