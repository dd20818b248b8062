package gui.export;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;

import gui.TiffOutput;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;

/**
 * Writes pages as an image file. Formats: PNG, JPG, TIFF300dpi, TIFF600dpi (the dpi is recorded
 * in the file) and SVG.
 */
public final class ImageRenderer {
	
	private List pages = new LinkedList();
	
	public final void setPages(List pages) {
		this.pages = pages;
	}
	
	/**
	 * Lays the pages out on a width x height sheet.
	 */
	public final void render(int width, int height, String path, String format) {
		write(pages, width, height, width, height, path, format);
	}
	
	/**
	 * Draws the pages laid out on a sheetWidth x sheetHeight sheet, scaled to a width x height
	 * image on a white ground. Failures are printed.
	 */
	static void write(List pages, int sheetWidth, int sheetHeight, int width, int height, String path, String format) {
		try {
			if (format.equals("SVG")) {
				SVGGraphics2D g = new SVGGraphics2D(GenericDOMImplementation.getDOMImplementation().createDocument("http://www.w3.org/2000/svg", "svg", null));
				g.setSVGCanvasSize(new Dimension(width, height));
				draw(g, pages, sheetWidth, sheetHeight, width, height);
				Writer out = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
				g.stream(out, true);
				out.close();
				return;
			}
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			draw(g, pages, sheetWidth, sheetHeight, width, height);
			g.dispose();
			if (format.startsWith("TIFF"))
				new TiffOutput(image, path, format.equals("TIFF600dpi") ? 600 : 300);
			else
				ImageIO.write(image, format.equals("JPG") ? "jpg" : "png", new File(path));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void draw(Graphics2D g, List pages, int sheetWidth, int sheetHeight, int width, int height) {
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, height);
		g.scale((double)width / sheetWidth, (double)height / sheetHeight);
		PagePainter.paint(g, pages, sheetWidth, sheetHeight);
	}
}
