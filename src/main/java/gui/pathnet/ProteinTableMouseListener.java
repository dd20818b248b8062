package gui.pathnet;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import gui.BrowserLauncher;

/**
 * Handles clicks on the interaction table: right button opens the popup menu, and left clicks on
 * columns 0 or 2 open that protein on UniProt.
 */
final class ProteinTableMouseListener extends MouseAdapter
{
    private SearchWorker owner;

    ProteinTableMouseListener(SearchWorker search)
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
        // Columns 0 and 2 hold the two protein IDs taken from each network line. The selected cell
        // is used, not the click point.
        if (owner.frame.interactionTable.getSelectedColumn() == 0)
        {
            String id = String.valueOf(owner.frame.interactionTable.getValueAt(owner.frame.interactionTable.getSelectedRow(), 0));
            BrowserLauncher.openURL("http://www.uniprot.org/uniprot/" + id);
        }
        else if (owner.frame.interactionTable.getSelectedColumn() == 2)
        {
            String id = String.valueOf(owner.frame.interactionTable.getValueAt(owner.frame.interactionTable.getSelectedRow(), 2));
            BrowserLauncher.openURL("http://www.uniprot.org/uniprot/" + id);
        }
    }

}
