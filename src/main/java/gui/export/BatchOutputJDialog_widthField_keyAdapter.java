package gui.export;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Relays key releases in the width field to BatchOutputJDialog.
 */
class BatchOutputJDialog_widthField_keyAdapter extends KeyAdapter {

    private BatchOutputJDialog dialog;

    BatchOutputJDialog_widthField_keyAdapter(BatchOutputJDialog dialog) {
        this.dialog = dialog;
    }

    public void keyReleased(KeyEvent e) {
        BatchOutputJDialog.widthField_keyEvent(dialog, e);
    }
}
