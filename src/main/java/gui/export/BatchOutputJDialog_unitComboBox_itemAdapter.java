/*
 * Every item event of the unit combo, deselection as well as selection, goes to a static
 * BatchOutputJDialog handler with its owning dialog.
 */
package gui.export;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays the unit combo's changes to BatchOutputJDialog.
 */
class BatchOutputJDialog_unitComboBox_itemAdapter implements ItemListener {

    private BatchOutputJDialog dialog;

    BatchOutputJDialog_unitComboBox_itemAdapter(BatchOutputJDialog dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent e) {
        BatchOutputJDialog.unitComboBox_itemStateChanged(dialog, e);
    }
}
