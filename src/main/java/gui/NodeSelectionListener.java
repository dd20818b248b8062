package gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/** A click on a row of the tree checks or unchecks that node and its subtree. */
public class NodeSelectionListener extends MouseAdapter {

  private JTree tree;

  public NodeSelectionListener(JTree tree) {
    this.tree = tree;
  }

  public void mouseClicked(MouseEvent e) {
    int row = tree.getRowForLocation(e.getX(), e.getY());
    TreePath path = tree.getPathForRow(row);
    if (path != null) {
      CheckNode node = (CheckNode) path.getLastPathComponent();
      node.setSelected(!node.isSelected());
      tree.repaint();
    }
  }

}
