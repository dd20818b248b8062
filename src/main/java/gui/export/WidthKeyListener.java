package gui.export;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Relays key releases in the width field to ExportImageDialog.
 */
class WidthKeyListener extends KeyAdapter {

    private ExportImageDialog dialog;

    WidthKeyListener(ExportImageDialog dialog) {
        this.dialog = dialog;
    }

    public void keyReleased(KeyEvent e) {
        ExportImageDialog.widthFieldKeyReleased(dialog, e);
    }
}
