package gui.export;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Relays key releases in the height field to BatchOutputJDialog.
 */
class BatchOutputJDialog_heightField_keyAdapter extends KeyAdapter {

    private BatchOutputJDialog dialog;

    BatchOutputJDialog_heightField_keyAdapter(BatchOutputJDialog dialog) {
        this.dialog = dialog;
    }

    public void keyReleased(KeyEvent e) {
        BatchOutputJDialog.heightField_keyEvent(dialog, e);
    }
}
