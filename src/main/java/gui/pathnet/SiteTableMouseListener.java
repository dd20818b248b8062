/*
 * Handles clicks on the site table. A right-button press shows the frame's popup menu. A left
 * click on column 4 or column 8 opens the UniProt page for that cell's value, which run() fills
 * with the matched substrate ID and the kinase ID.
 */
package gui.pathnet;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import gui.BrowserLauncher;

final class SiteTableMouseListener extends MouseAdapter
{
    private SearchWorker owner;

    SiteTableMouseListener(SearchWorker search)
    {
        this.owner = search;
    }

    public final void mousePressed(final MouseEvent e)
    {
        if (SwingUtilities.isRightMouseButton(e))
            owner.frame.popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }

    public final void mouseClicked(MouseEvent event)
    {
        // Only a left click opens UniProt; a right click shows the popup alone.
        if (!SwingUtilities.isLeftMouseButton(event))
            return;
        // The selected column decides the action; a left click on any other column does nothing.
        if (owner.frame.kinaseTable.getSelectedColumn() == 4)
        {
            String id = String.valueOf(owner.frame.kinaseTable.getValueAt(owner.frame.kinaseTable.getSelectedRow(), 4));
            BrowserLauncher.openURL("http://www.uniprot.org/uniprot/" + id);
        }
        else if (owner.frame.kinaseTable.getSelectedColumn() == 8)
        {
            String id = String.valueOf(owner.frame.kinaseTable.getValueAt(owner.frame.kinaseTable.getSelectedRow(), 8));
            BrowserLauncher.openURL("http://www.uniprot.org/uniprot/" + id);
        }
    }

}
