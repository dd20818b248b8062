/*
 * Each item event of the resolution combo, deselection included, goes with its owning dialog to a
 * static ExportImageDialog handler.
 */
package gui.export;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays the resolution combo's changes to ExportImageDialog.
 */
class DpiItemListener implements ItemListener {

    private ExportImageDialog dialog;

    DpiItemListener(ExportImageDialog dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent e) {
        ExportImageDialog.dpiBoxItemStateChanged(dialog, e);
    }
}
