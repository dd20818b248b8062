package gui;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/** A tree node with a check box state. */
public class CheckNode extends DefaultMutableTreeNode {

  private boolean selected;

  public CheckNode() {
    super();
  }

  public CheckNode(Object userObject) {
    super(userObject);
  }

  public boolean isSelected() {
    return selected;
  }

  /** Checks or unchecks the node and every node below it. */
  public void setSelected(boolean selected) {
    this.selected = selected;
    for (Enumeration e = children(); e.hasMoreElements();) {
      ((CheckNode) e.nextElement()).setSelected(selected);
    }
  }

}
