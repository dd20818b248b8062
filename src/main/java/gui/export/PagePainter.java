package gui.export;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.util.List;

/**
 * The one drawing of pages, shared by ImageCanvas, ImageRenderer and PreviewPanel. The bar runs
 * from start to end over the middle 80% of the width; a page sits vertical position above the
 * middle of the height and horizontal position right of the centre.
 */
final class PagePainter {
	
	static final String SEPARATOR = "#&%";
	
	static void paint(Graphics2D g, List pages, int width, int height) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		for (Object page : pages)
			paintPage(g, (Page)page, width, height);
	}
	
	private static void paintPage(Graphics2D g, Page page, int width, int height) {
		// start, start style, end, end style, bar height, font size
		String[] s = page.getSettings().split(SEPARATOR);
		int start = Integer.parseInt(s[0].trim());
		int end = Integer.parseInt(s[2].trim());
		int bar = Integer.parseInt(s[4].trim());
		Font font = new Font("Arial", Font.PLAIN, Integer.parseInt(s[5].trim()));
		double left = width / 10 + page.getHorizontalPosition();
		double unit = (width - 2 * (width / 10)) / (double)(end - start + 1);
		int cy = height / 2 - page.getVerticalPosition();
		int x1 = (int)left;
		int x2 = (int)(left + (end - start + 1) * unit);
		g.setColor(page.getColor());
		g.fillRect(x1, cy - bar / 2, x2 - x1, bar);
		endLabels(g, font, String.valueOf(start), s[1], String.valueOf(end), s[3], x1, x2, cy, bar);
		for (Object o : page.getAnnotations()) {
			Annotation a = (Annotation)o;
			String[] d = a.getDescription().split(SEPARATOR);
			int x = (int)(left + (a.getPosition() - start) * unit);
			if (a.getType() == ElementType.Domain) {
				// start style, end style, name, name style, font size
				int xe = (int)(left + (a.getOffset() - start + 1) * unit);
				g.setColor(a.getColor());
				g.fillRect(x, cy - bar / 2 - 3, xe - x, bar + 6);
				g.setColor(Color.BLACK);
				g.drawRect(x, cy - bar / 2 - 3, xe - x, bar + 6);
				Font f = new Font("Arial", Font.PLAIN, Integer.parseInt(d[4].trim()));
				endLabels(g, f, String.valueOf(a.getPosition()), d[0], String.valueOf(a.getOffset()), d[1], x, xe, cy, bar + 6);
				label(g, f, d[2], (x + xe - g.getFontMetrics(f).stringWidth(d[2])) / 2, cy, bar + 6, d[3]);
			} else if (a.getType() == ElementType.Site) {
				// residue (or first;last residue), label, font size, bold
				Font f = new Font("Arial", Boolean.valueOf(d[3].trim()).booleanValue() ? Font.BOLD : Font.PLAIN, Integer.parseInt(d[2].trim()));
				FontMetrics fm = g.getFontMetrics(f);
				String[] target = d[0].split(";");
				double first = Integer.parseInt(target[0].trim());
				double last = Integer.parseInt(target[target.length - 1].trim());
				int tx = (int)(left + ((first + last + 1) / 2 - start) * unit);
				boolean above = a.getOffset() > 0;
				int y = above ? cy - a.getOffset() : cy - a.getOffset() + fm.getAscent();
				g.setColor(a.getColor());
				g.setFont(f);
				g.drawString(d[1], x, y);
				g.setStroke(new BasicStroke(1));
				g.drawLine(tx, above ? cy - bar / 2 : cy + bar / 2, x + fm.stringWidth(d[1]) / 2, above ? y + fm.getDescent() : y - fm.getAscent());
			} else if (a.getType() == ElementType.Note) {
				// text, font size, style (Bold or plain), angle in degrees
				Font f = new Font("Arial", d[2].equals(LabelStyle.Bold.toString()) ? Font.BOLD : Font.PLAIN, Integer.parseInt(d[1].trim()));
				AffineTransform saved = g.getTransform();
				g.rotate(Math.toRadians(Double.parseDouble(d[3].trim())), x, cy - a.getOffset());
				g.setColor(a.getColor());
				g.setFont(f);
				g.drawString(d[0], x - g.getFontMetrics(f).stringWidth(d[0]) / 2, cy - a.getOffset());
				g.setTransform(saved);
			}
		}
	}
	
	// The start number at the left end and the end number at the right end, each Down, Up or Hide
	private static void endLabels(Graphics2D g, Font font, String start, String startStyle, String end, String endStyle, int x1, int x2, int cy, int bar) {
		label(g, font, start, x1, cy, bar, startStyle);
		label(g, font, end, x2 - g.getFontMetrics(font).stringWidth(end), cy, bar, endStyle);
	}
	
	private static void label(Graphics2D g, Font font, String text, int x, int cy, int bar, String style) {
		FontMetrics fm = g.getFontMetrics(font);
		g.setColor(Color.BLACK);
		g.setFont(font);
		if (style.equals(LabelStyle.Down.toString()))
			g.drawString(text, x, cy + bar / 2 + fm.getAscent() + 2);
		else if (style.equals(LabelStyle.Up.toString()))
			g.drawString(text, x, cy - bar / 2 - fm.getDescent() - 2);
	}
}
