/*
 * Forwards each Add File click to a static handler on BatchOutputJDialog, along with the dialog
 * this listener was built for.
 */
package gui.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the Add File button to BatchOutputJDialog.
 */
class AddFileAction implements ActionListener {

    private BatchOutputJDialog dialog;

    AddFileAction(BatchOutputJDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        BatchOutputJDialog.addFileButton_actionPerformed(dialog, e);
    }
}
