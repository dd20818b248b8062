package gui.export;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Relays key releases in the height field to ExportImageDialog.
 */
class HeightKeyListener extends KeyAdapter {

    private ExportImageDialog dialog;

    HeightKeyListener(ExportImageDialog dialog) {
        this.dialog = dialog;
    }

    public void keyReleased(KeyEvent e) {
        ExportImageDialog.heightFieldKeyReleased(dialog, e);
    }
}
