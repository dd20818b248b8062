/*
 * The handler on BatchOutputJDialog is static, so each browse click is passed on together with the
 * dialog given at construction.
 */
package gui.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the folder browse button to BatchOutputJDialog.
 */
class BrowseFolderAction implements ActionListener {

    private BatchOutputJDialog dialog;

    BrowseFolderAction(BatchOutputJDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        BatchOutputJDialog.browseButton_actionPerformed(dialog, e);
    }
}
