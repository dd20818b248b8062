/*
 * Passes each Export click, with the dialog given at construction, to BatchOutputJDialog's static
 * export handler.
 */
package gui.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the Export button to BatchOutputJDialog.
 */
class ExportAction implements ActionListener {

    private BatchOutputJDialog dialog;

    ExportAction(BatchOutputJDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        BatchOutputJDialog.exportButton_actionPerformed(dialog, e);
    }
}
