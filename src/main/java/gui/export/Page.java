package gui.export;

import java.awt.Color;
import java.util.LinkedList;

/**
 * One protein drawing. The vertical position moves the bar up from the sheet's middle, the
 * horizontal one right from its centre. Settings hold start, start label style, end, end label
 * style, bar height and font size, joined by "#&%".
 */
public final class Page {
	
	private int verticalPosition;
	private int horizontalPosition;
	private boolean locked;
	private int length;
	private String settings;
	private Color color;
	private LinkedList annotations;
	
	public Page(int verticalPosition, int horizontalPosition, boolean locked, int length, String settings,
			Color color, LinkedList annotations) {
		this.verticalPosition = verticalPosition;
		this.horizontalPosition = horizontalPosition;
		this.locked = locked;
		this.length = length;
		this.settings = settings;
		this.color = color;
		this.annotations = annotations;
	}
	
	public final int getVerticalPosition() {return this.verticalPosition;}
	
	public final int getHorizontalPosition() {return this.horizontalPosition;}
	
	public final boolean isLocked() {return this.locked;}
	
	public final int getLength() {return this.length;}
	
	public final String getSettings() {return this.settings;}
	
	public final Color getColor() {return this.color;}
	
	public final LinkedList getAnnotations() {return this.annotations;}
}
