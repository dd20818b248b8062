package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes each item state change unchanged to iGPSFrame.handleItem3500.
 */
final class FrameItemRelay2 implements ItemListener {
    private iGPSFrame base;
    FrameItemRelay2(iGPSFrame base) { this.base=base; }
    public final void itemStateChanged(ItemEvent e) {
        base.handleItem3500(e);
    }
}
