package gui.export;

import java.awt.Color;

/**
 * One element on a page. For a Domain, position and offset are its first and last residue; for a
 * Site or Note, position is the residue where the label starts and offset its height above the
 * bar (negative: below).
 */
public final class Annotation {
	
	private ElementType type;
	private int position;
	private int offset;
	private String description;
	private Color color;
	
	public Annotation(ElementType type, int position, int offset, String description, Color color) {
		this.type = type;
		this.position = position;
		this.offset = offset;
		this.description = description;
		this.color = color;
	}
	
	public final ElementType getType() {return this.type;}
	
	public final int getPosition() {return this.position;}
	
	public final int getOffset() {return this.offset;}
	
	public final String getDescription() {return this.description;}
	
	public final Color getColor() {return this.color;}
}
