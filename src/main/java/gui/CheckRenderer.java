/*
 * One check box is reused to draw every row of a tree, taking each row's text, font and colours
 * from the tree and its checked state from its CheckNode.
 */
package gui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/** Draws a CheckNode as a check box with the node's label. */
public class CheckRenderer extends JCheckBox implements TreeCellRenderer {

  /**
   * Every value passed in must be a CheckNode, or the cast below fails; since the same component
   * serves all rows, each call resets all of its state.
   */
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
      boolean leaf, int row, boolean hasFocus) {
    String text = tree.convertValueToText(value, isSelected, expanded, leaf, row, hasFocus);
    setText(text);
    setToolTipText(text);
    setFont(tree.getFont());
    setSelected(((CheckNode) value).isSelected());
    setBackground(isSelected ? UIManager.getColor("Tree.selectionBackground") : tree.getBackground());
    setForeground(isSelected ? UIManager.getColor("Tree.selectionForeground") : tree.getForeground());
    return this;
  }

}
