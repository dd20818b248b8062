/*
 * Adapts the static iGPSFrame handler to the PropertyChangeListener interface by pairing each
 * event with the frame instance captured at construction.
 */
package gui.igps;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Passes each property change unchanged to iGPSFrame.splitPanePropertyChange.
 */
final class SplitPaneRelay implements PropertyChangeListener {
    private iGPSFrame base;
    SplitPaneRelay(iGPSFrame base) { this.base=base; }
    public final void propertyChange(PropertyChangeEvent e) {
        iGPSFrame.splitPanePropertyChange(base, e);
    }
}
