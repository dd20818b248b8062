package gui.export;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.JPanel;

/**
 * Shows a sheet at its scale. A click selects the page whose bar is nearest; the selection is
 * outlined on screen only.
 */
public class ImageCanvas extends JPanel {
	
	Sheet sheet;
	int selected;
	
	ImageCanvas(Sheet sheet) {
		setBackground(Color.WHITE);
		setSheet(sheet);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				select(e.getY() / ImageCanvas.this.sheet.getScale());
			}
		});
	}
	
	final void setSheet(Sheet sheet) {
		this.sheet = sheet;
		selected = 0;
		setPreferredSize(new Dimension((int)(sheet.getWidth() * sheet.getScale()), (int)(sheet.getHeight() * sheet.getScale())));
		revalidate();
		repaint();
	}
	
	private void select(float y) {
		LinkedList pages = sheet.getPages();
		for (int i = 0; i < pages.size(); i++) {
			if (Math.abs(y - centre((Page)pages.get(i))) < Math.abs(y - centre(getSelectedPage())))
				selected = i;
		}
		repaint();
	}
	
	private int centre(Page page) {
		return sheet.getHeight() / 2 - page.getVerticalPosition();
	}
	
	/** The selected page, or null on an empty sheet. */
	final Page getSelectedPage() {
		return sheet.getPages().isEmpty() ? null : (Page)sheet.getPages().get(selected);
	}
	
	/** The pages drawn. */
	public final LinkedList getElements() {
		return sheet.getPages();
	}
	
	/** Writes the sheet scaled to width x height pixels; type is PNG, JPG, TIFF300dpi, TIFF600dpi or SVG. */
	public final void exportImage(int width, int height, String path, String type) {
		ImageRenderer.write(sheet.getPages(), sheet.getWidth(), sheet.getHeight(), width, height, path, type);
	}
	
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D)g;
		g2.scale(sheet.getScale(), sheet.getScale());
		PagePainter.paint(g2, sheet.getPages(), sheet.getWidth(), sheet.getHeight());
		if (sheet.getPages().size() > 1) {
			g2.setColor(Color.LIGHT_GRAY);
			g2.drawRect(2, centre(getSelectedPage()) - 145, sheet.getWidth() - 5, 290);
		}
	}
}
