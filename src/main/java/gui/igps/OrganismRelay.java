package gui.igps;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes each item state change unchanged to iGPSFrame.organismItemStateChanged.
 */
final class OrganismRelay implements ItemListener {
    private iGPSFrame base;
    OrganismRelay(iGPSFrame base) { this.base=base; }
    public final void itemStateChanged(ItemEvent e) {
        iGPSFrame.organismItemStateChanged(base, e);
    }
}
