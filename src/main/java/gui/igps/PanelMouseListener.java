package gui.igps;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse listener for node manipulation in the network
 *
 */
final class PanelMouseListener extends MouseAdapter {

    private NetworkPanel panel;

    PanelMouseListener(NetworkPanel newPanel) {
        super();
        panel = newPanel;
    }

    @Override
    public final void mouseClicked(MouseEvent newMouseEvent) {
        MouseEvent e = newMouseEvent;
        NetworkPanel pnl = panel;
        // A right click clears selection and neighbour highlights on every node.
        if (SwingUtilities.isRightMouseButton(e)) {
            for (int i = 0; i < pnl.nodeCount; i++) {
                Node n = pnl.nodes[i];
                n.selected = false;
                n.highlighted = false;
            }
            pnl.repaint();
            e.consume();
        }
    }

    @Override
    public final void mouseEntered(MouseEvent newMouseEvent) {
        panel.repaint();
    }

    @Override
    public final void mousePressed(MouseEvent newMouseEvent) {
        MouseEvent e = newMouseEvent;
        NetworkPanel pnl = panel;
        if (SwingUtilities.isLeftMouseButton(e)) {
            // This picks the active node nearest the press by squared distance. There is no
            // radius limit, so any left press grabs a node when one is drawn.
            double bestDistance = Double.MAX_VALUE;
            int past_x = e.getX();
            int past_y = e.getY();
            for (int i = 0; i < pnl.nodeCount; i++) {
                Node n = pnl.nodes[i];
                if (n.active) {
                    double l = (n.x - past_x) *
                        (n.x - past_x) + (n.y - past_y) *
                        (n.y - past_y);
                    if (l < bestDistance) {
                        bestDistance = l;
                        pnl.selectedNode = n;
                    }
                }
            }
            //no node to pick
            if (pnl.selectedNode == null) {
                return;
            }
            // The picked node jumps to the cursor.
            pnl.selectedNode.x = past_x;
            pnl.selectedNode.y = past_y;
            for (int i = 0; i < pnl.nodeCount; i++) {
                Node n = pnl.nodes[i];
                n.highlighted = false;
                n.selected = false;
            }
            pnl.selectedNode.selected = true;
            // Neighbours of every node sharing the picked node's description are highlighted. Both
            // ends of each such edge get active set, so they become drawn.
            for (int i = 0; i < pnl.nodeCount; i++) {
                Node n = pnl.nodes[i];
                if (pnl.selectedNode.description.equals(n.description)) {
                    for (int e1 = 0; e1 < pnl.edgeCount; e1++) {
                        Edge ed = pnl.edges[e1];
                        if (pnl.nodes[ed.sourceIndex] == n) {
                            pnl.nodes[ed.targetIndex].highlighted = true;
                            pnl.nodes[ed.targetIndex].active = true;
                            pnl.nodes[ed.sourceIndex].active = true;
                        }
                        if (pnl.nodes[ed.targetIndex] == n) {
                            pnl.nodes[ed.sourceIndex].highlighted = true;
                            pnl.nodes[ed.targetIndex].active = true;
                            pnl.nodes[ed.sourceIndex].active = true;
                        }
                    }
                }
            }
            pnl.repaint();
            e.consume();
        }
    }

    @Override
    public final void mouseReleased(MouseEvent newMouseEvent) {
        MouseEvent e = newMouseEvent;
        NetworkPanel pnl = panel;
        if (SwingUtilities.isLeftMouseButton(e)) {
            if (pnl.selectedNode != null) {
                pnl.selectedNode.x = e.getX();
                pnl.selectedNode.y = e.getY();
                // Clearing locked lets the node move, until step recomputes it from the filter
                // mode.
                pnl.selectedNode.locked = false;
                pnl.selectedNode = null;
            }
            pnl.repaint();
            e.consume();
        }
    }
}
