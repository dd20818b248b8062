/*
 * Moves the node picked on a left press along with a left-button drag, repainting after each move.
 */
package gui.igps;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

/**
 * Relocate nodes in the graph by mouse drag and drop
 *
 */
final class PanelMouseMotionListener extends MouseMotionAdapter {

    private NetworkPanel panel;

    PanelMouseMotionListener(NetworkPanel newPanel) {
        super();
        panel = newPanel;
    }

    @Override
    public final void mouseDragged(MouseEvent newMouseEvent) {
        MouseEvent e = newMouseEvent;
        NetworkPanel pnl = panel;
        // If no node was picked on the press, the drag is ignored and left unconsumed.
        if (SwingUtilities.isLeftMouseButton(e) && pnl.selectedNode != null) {
            pnl.selectedNode.x = e.getX();
            pnl.selectedNode.y = e.getY();
            pnl.repaint();
            e.consume();
        }
    }
}
