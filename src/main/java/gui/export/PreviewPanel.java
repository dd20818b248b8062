package gui.export;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.LinkedList;

import javax.swing.JPanel;

/**
 * Draws the page PropertiesDialog last built from its fields.
 */
class PreviewPanel extends JPanel {
	
	static Page page;
	
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (page == null)
			return;
		LinkedList pages = new LinkedList();
		pages.add(page);
		try {
			PagePainter.paint((Graphics2D)g, pages, getWidth(), getHeight());
		} catch (NumberFormatException e) {
			// a height or font size being typed is not drawn
		}
	}
}
