/*
 * Passes each export click, with the dialog given at construction, to ExportImageDialog's static
 * export handler.
 */
package gui.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the export button to ExportImageDialog.
 */
class ExportListener implements ActionListener {

    private ExportImageDialog dialog;

    ExportListener(ExportImageDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        ExportImageDialog.exportButtonActionPerformed(dialog, e);
    }
}
