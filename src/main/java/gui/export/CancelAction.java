/*
 * Passes each Cancel click, with the dialog given at construction, to BatchOutputJDialog's static
 * cancel handler.
 */
package gui.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the Cancel button to BatchOutputJDialog.
 */
class CancelAction implements ActionListener {

    private BatchOutputJDialog dialog;

    CancelAction(BatchOutputJDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        BatchOutputJDialog.cancelButton_actionPerformed(dialog, e);
    }
}
