/*
 * Handles clicks on the given NetworkPanel: a left press picks the nearest active node, moves it
 * to the pointer, marks it selected and highlights its neighbours; a left release drops it at the
 * pointer and clears the pick; a right click clears all marks. It reads and writes the panel's
 * arrays and selectedNode directly, and PanelMotionListener depends on selectedNode being set here
 * between press and release.
 */
package gui.pathnet;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PanelMouseListener extends MouseAdapter
{
	private NetworkPanel panel;

	PanelMouseListener(NetworkPanel panel)
	{
		super();
		this.panel = panel;
	}
	
	@Override
	public final void mouseClicked(MouseEvent me)
	{
		NetworkPanel p = panel;
		// Only the selection and highlight marks are cleared; positions and selectedNode are left
		// as they are.
		if(SwingUtilities.isRightMouseButton(me))
		{
			for(int i = 0; i < p.nodeCount; i++)
			{
				Node node = p.nodes[i];
				node.selected = false;
				node.highlighted = false;
			}
			p.repaint();
			me.consume();
		}
	}
	
	@Override
	public final void mouseEntered(MouseEvent me)
	{
		panel.repaint();
	}
	
	@Override
	public final void mousePressed(MouseEvent me)
	{
		NetworkPanel p = panel;
		if(SwingUtilities.isLeftMouseButton(me))
		{
			// Squared distances are compared, so no square root is needed; on a tie the earlier
			// node is kept.
			double minDistance = Double.MAX_VALUE;
			int mouseX = me.getX();
			int mouseY = me.getY();
			
			// pick the active node closest to the mouse
			for(int i = 0; i < p.nodeCount; i++)
			{
				Node node = p.nodes[i];
				if(node.active)
				{
					double distance = (node.x - mouseX) * (node.x - mouseX) + (node.y - mouseY) * (node.y - mouseY);
					if(distance < minDistance)
					{
						minDistance = distance;
						p.selectedNode = node;
					}
				}
			}
			// With no active node nothing is picked, and the press returns unconsumed.
			if(p.selectedNode == null)
				return;
			p.selectedNode.x = mouseX;
			p.selectedNode.y = mouseY;
			
			for(int i = 0; i < p.nodeCount; i++)
			{
				Node node = p.nodes[i];
				node.highlighted = false;
				node.selected = false;
			}
			p.selectedNode.selected = true;
			// highlight the neighbours of every node sharing the selected description
			for(int i = 0; i < p.nodeCount; i++)
			{
				Node node = p.nodes[i];
				if(p.selectedNode.description.equals(node.description))
				{
					for(int j = 0; j < p.edgeCount; j++)
					{
						Edge edge = p.edges[j];
						// Both ends are set active, so the picked node's neighbours are drawn even
						// if they were inactive.
						if(p.nodes[edge.from] == node)
						{
							p.nodes[edge.to].highlighted = true;
							p.nodes[edge.to].active = true;
							p.nodes[edge.from].active = true;
						}
						if(p.nodes[edge.to] == node)
						{
							p.nodes[edge.from].highlighted = true;
							p.nodes[edge.to].active = true;
							p.nodes[edge.from].active = true;
						}
					}
				}
			}
			p.repaint();
			me.consume();
		}
	}
	
	@Override
	public final void mouseReleased(MouseEvent me)
	{
		NetworkPanel p = panel;
		if(SwingUtilities.isLeftMouseButton(me))
		{
			if(p.selectedNode != null)
			{
				p.selectedNode.x = me.getX();
				p.selectedNode.y = me.getY();
				// Unlocking lasts only until the next updateLayout pass, which resets locked from
				// nodeFilter.
				p.selectedNode.locked = false;
				p.selectedNode = null;
			}
			p.repaint();
			me.consume();
		}
	}
}
