/*
 * Forwards every item event from the unit combo, selection and deselection alike, to
 * ExportImageDialog's static handler with its dialog.
 */
package gui.export;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays the unit combo's changes to ExportImageDialog.
 */
class UnitItemListener implements ItemListener {

    private ExportImageDialog dialog;

    UnitItemListener(ExportImageDialog dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent e) {
        ExportImageDialog.unitBoxItemStateChanged(dialog, e);
    }
}
