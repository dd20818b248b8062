/*
 * Every item event of the format combo, deselection as well as selection, goes to a static
 * BatchOutputJDialog handler with its owning dialog.
 */
package gui.export;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays the format combo's changes to BatchOutputJDialog.
 */
class BatchOutputJDialog_formatComboBox_itemAdapter implements ItemListener {

    private BatchOutputJDialog dialog;

    BatchOutputJDialog_formatComboBox_itemAdapter(BatchOutputJDialog dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent e) {
        BatchOutputJDialog.formatComboBox_itemStateChanged(dialog, e);
    }
}
