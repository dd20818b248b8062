/*
 * Serialises a Sheet to the XML file at the path given at construction. It builds a DOM in which a
 * sheet element holds page children and each page holds its annotation children, then writes the
 * DOM with an indenting Transformer. The attribute names match the ones Project reads back.
 */
package gui.export;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a sheet as an XML project: a sheet element holding page elements, each holding its
 * annotation elements. Colours are stored as RGB integers. Project reads it back.
 */
public final class XmlWriter {
	
	private String path;
	
	public XmlWriter(String path) {
		this.path = path;
	}
	
	/** Failures are printed. */
	public final void write(Sheet sheet) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("sheet");
			// Numbers are written with String.valueOf, and Project parses them back with
			// Integer.parseInt and Float.parseFloat.
			root.setAttribute("width", String.valueOf(sheet.getWidth()));
			root.setAttribute("height", String.valueOf(sheet.getHeight()));
			root.setAttribute("scale", String.valueOf(sheet.getScale()));
			doc.appendChild(root);
			for (Object o : sheet.getPages()) {
				Page p = (Page)o;
				Element page = doc.createElement("page");
				page.setAttribute("vertical", String.valueOf(p.getVerticalPosition()));
				page.setAttribute("horizontal", String.valueOf(p.getHorizontalPosition()));
				page.setAttribute("locked", String.valueOf(p.isLocked()));
				page.setAttribute("length", String.valueOf(p.getLength()));
				page.setAttribute("settings", p.getSettings());
				// getRGB packs alpha into the top byte, so an opaque colour gives a negative
				// integer; Project reads only its RGB part.
				page.setAttribute("color", String.valueOf(p.getColor().getRGB()));
				root.appendChild(page);
				for (Object e : p.getAnnotations()) {
					Annotation a = (Annotation)e;
					Element annotation = doc.createElement("annotation");
					annotation.setAttribute("type", a.getType().toString());
					annotation.setAttribute("position", String.valueOf(a.getPosition()));
					annotation.setAttribute("offset", String.valueOf(a.getOffset()));
					annotation.setAttribute("description", a.getDescription());
					annotation.setAttribute("color", String.valueOf(a.getColor().getRGB()));
					page.appendChild(annotation);
				}
			}
			// The Transformer writes straight to the file, and any failure, like any earlier one,
			// is caught and printed rather than thrown to the caller.
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(doc), new StreamResult(new File(path)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
