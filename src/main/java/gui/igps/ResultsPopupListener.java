/*
 * Handles mouse input on the result table of the frame held by the given SiteSearchThread. A
 * right-button press rebuilds the table popup from the frame's current results and shows it at the
 * cursor. A left click on column 3 or 5 opens a UniProt page for that cell's value. All state
 * lives on search.frame; this listener keeps only the reference.
 */
package gui.igps;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import gui.BrowserLauncher;
import gui.PredictionGroup;

/**
 * Right-click builds the table popup from the number of groups that have sites; left-clicking
 * column 3 or 5 opens that cell's value as a UniProt entry.
 */
final class ResultsPopupListener extends MouseAdapter {
    private SiteSearchThread search;
    ResultsPopupListener(SiteSearchThread search) { this.search = search; }

    @Override
    public final void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            // Counts only groups with at least one match, so groups without sites do not enlarge
            // the menu.
            int n = 0;
            Iterator iterator = search.frame.results.iterator();
            while (iterator.hasNext()) {
                PredictionGroup group = (PredictionGroup) iterator.next();
                if (group.getMatches().size() > 0) n++;
            }

            // Up to 10 groups get a single visualize item. Above that, a submenu offers partial
            // displays sized to the count: 11 to 20 adds 10 and All, 21 to 50 also adds 20, and
            // over 50 adds 50 as well. Each submenu ends with the output folder item, so for
            // example 35 groups show 10, 20, All and the output folder.
            if (n <= 10) {
                // The other form is removed first so the popup never holds both the item and the
                // submenu.
                search.frame.tablePopup.remove(search.frame.visualizeMenu);
                search.frame.tablePopup.add(search.frame.visualizeItem);
            } else if (n <= 20) {
                search.frame.tablePopup.remove(search.frame.visualizeItem);
                // Cleared before refilling so repeated right-clicks do not pile up duplicate
                // entries.
                search.frame.visualizeMenu.removeAll();
                search.frame.visualizeMenu.add(search.frame.display10Item);
                search.frame.visualizeMenu.add(search.frame.displayAllItem);
                search.frame.visualizeMenu.add(search.frame.outputFolderItem);
                search.frame.tablePopup.add(search.frame.visualizeMenu);
            } else if (n <= 50) {
                search.frame.tablePopup.remove(search.frame.visualizeItem);
                search.frame.visualizeMenu.removeAll();
                search.frame.visualizeMenu.add(search.frame.display10Item);
                search.frame.visualizeMenu.add(search.frame.display20Item);
                search.frame.visualizeMenu.add(search.frame.displayAllItem);
                search.frame.visualizeMenu.add(search.frame.outputFolderItem);
                search.frame.tablePopup.add(search.frame.visualizeMenu);
            } else {
                search.frame.tablePopup.remove(search.frame.visualizeItem);
                search.frame.visualizeMenu.removeAll();
                search.frame.visualizeMenu.add(search.frame.display10Item);
                search.frame.visualizeMenu.add(search.frame.display20Item);
                search.frame.visualizeMenu.add(search.frame.display50Item);
                search.frame.visualizeMenu.add(search.frame.displayAllItem);
                search.frame.visualizeMenu.add(search.frame.outputFolderItem);
                search.frame.tablePopup.add(search.frame.visualizeMenu);
            }

            search.frame.tablePopup.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        // Only a left click opens UniProt; a right click shows the popup alone.
        if (!SwingUtilities.isLeftMouseButton(e)) return;
        // With no selection the column is -1, which matches neither branch, so nothing opens.
        if (search.frame.resultTable.getSelectedColumn() == 3) {
            // The cell value is appended to the URL as it is; a null cell becomes the text "null".
            String record = String.valueOf(search.frame.resultTable.getValueAt(search.frame.resultTable.getSelectedRow(), 3));
            String url = "http://www.uniprot.org/uniprot/" + record;
            BrowserLauncher.openURL(url);
        } else if (search.frame.resultTable.getSelectedColumn() == 5) {
            String record = String.valueOf(search.frame.resultTable.getValueAt(search.frame.resultTable.getSelectedRow(), 5));
            String url = "http://www.uniprot.org/uniprot/" + record;
            BrowserLauncher.openURL(url);
        }
    }
}
