/*
 * Parses an XML project file into a Sheet. Each page element becomes a Page built with its own
 * annotation elements, and the root's width, height and scale attributes complete the sheet. Any
 * parse, number or enum-name failure propagates out of the constructor.
 */
package gui.export;

import java.awt.Color;
import java.io.File;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An XML project written by XmlWriter, read back into its sheet.
 */
final class Project {
	
	private Sheet sheet;
	
	Project(File file) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		LinkedList pages = new LinkedList();
		NodeList pageNodes = root.getElementsByTagName("page");
		for (int i = 0; i < pageNodes.getLength(); i++) {
			Element page = (Element)pageNodes.item(i);
			LinkedList annotations = new LinkedList();
			// getElementsByTagName searches this page's descendants, so only annotations nested
			// under it are collected, in document order.
			NodeList annotationNodes = page.getElementsByTagName("annotation");
			for (int j = 0; j < annotationNodes.getLength(); j++) {
				Element a = (Element)annotationNodes.item(j);
				// Colours return from the RGB integers XmlWriter stores, and new Color(int)
				// ignores the alpha byte.
				annotations.add(new Annotation(ElementType.valueOf(a.getAttribute("type")), Integer.parseInt(a.getAttribute("position")),
						Integer.parseInt(a.getAttribute("offset")), a.getAttribute("description"), new Color(Integer.parseInt(a.getAttribute("color")))));
			}
			pages.add(new Page(Integer.parseInt(page.getAttribute("vertical")), Integer.parseInt(page.getAttribute("horizontal")),
					Boolean.valueOf(page.getAttribute("locked")).booleanValue(), Integer.parseInt(page.getAttribute("length")),
					page.getAttribute("settings"), new Color(Integer.parseInt(page.getAttribute("color"))), annotations));
		}
		sheet = new Sheet(Integer.parseInt(root.getAttribute("width")), Integer.parseInt(root.getAttribute("height")),
				Float.parseFloat(root.getAttribute("scale")), pages);
	}
	
	final Sheet getSheet() {
		return sheet;
	}
}
