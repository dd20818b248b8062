package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes each item state change unchanged to iGPSFrame.interactionItemStateChanged.
 */
final class InteractionRelay implements ItemListener {
    private iGPSFrame base;
    InteractionRelay(iGPSFrame base) { this.base=base; }
    public final void itemStateChanged(ItemEvent e) {
        iGPSFrame.interactionItemStateChanged(base, e);
    }
}
