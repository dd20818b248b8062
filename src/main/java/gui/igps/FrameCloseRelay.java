package gui.igps;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards only window-closing events to iGPSFrame.formWindowClosing; others are ignored.
 */
final class FrameCloseRelay extends WindowAdapter {
    private iGPSFrame base;
    FrameCloseRelay(iGPSFrame base) { this.base=base; }
    @Override
    public final void windowClosing(WindowEvent e) {
        iGPSFrame.formWindowClosing(base, e);
    }
}
