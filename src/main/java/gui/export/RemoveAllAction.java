/*
 * Forwards each Remove All button action event to BatchOutputJDialog's static handler, together
 * with the dialog given at construction.
 */
package gui.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the Remove All button to BatchOutputJDialog.
 */
class RemoveAllAction implements ActionListener {

    private BatchOutputJDialog dialog;

    RemoveAllAction(BatchOutputJDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        BatchOutputJDialog.removeAllButton_actionPerformed(dialog, e);
    }
}
