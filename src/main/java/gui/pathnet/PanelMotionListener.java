/*
 * While the left button drags, moves the node picked by PanelMouseListener to the pointer and
 * repaints; with no node picked it does nothing.
 */
package gui.pathnet;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

final class PanelMotionListener extends MouseMotionAdapter
{
	private NetworkPanel panel;
	
	PanelMotionListener(NetworkPanel panel)
	{
		super();
		this.panel = panel;
	}
	
	@Override
	public final void mouseDragged(MouseEvent me)
	{
		NetworkPanel p = panel;
		if(SwingUtilities.isLeftMouseButton(me) && p.selectedNode != null)
		{
			p.selectedNode.x = me.getX();
			p.selectedNode.y = me.getY();
			p.repaint();
			me.consume();
		}
	}
}
