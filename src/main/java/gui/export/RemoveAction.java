/*
 * Forwards each Remove button action event to BatchOutputJDialog's static handler, passing the
 * dialog this relay was built with.
 */
package gui.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the Remove button to BatchOutputJDialog.
 */
class RemoveAction implements ActionListener {

    private BatchOutputJDialog dialog;

    RemoveAction(BatchOutputJDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        BatchOutputJDialog.removeButton_actionPerformed(dialog, e);
    }
}
