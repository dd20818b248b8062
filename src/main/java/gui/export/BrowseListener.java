/*
 * Passes each browse click, with the dialog given at construction, to ExportImageDialog's static
 * browse handler.
 */
package gui.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the browse button to ExportImageDialog.
 */
class BrowseListener implements ActionListener {

    private ExportImageDialog dialog;

    BrowseListener(ExportImageDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        ExportImageDialog.browseButtonActionPerformed(dialog, e);
    }
}
