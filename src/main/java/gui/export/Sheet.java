package gui.export;

import java.util.LinkedList;

/**
 * A drawing area of width x height pixels, shown at the given scale, holding the pages.
 */
public final class Sheet {
	
	private int width;
	private int height;
	private float scale;
	private LinkedList pages;
	
	public Sheet(int width, int height, float scale, LinkedList pages) {
		this.width = width;
		this.height = height;
		this.scale = scale;
		this.pages = pages;
	}
	
	public final int getWidth() {return this.width;}
	
	public final int getHeight() {return this.height;}
	
	public final float getScale() {return this.scale;}
	
	public final LinkedList getPages() {return this.pages;}
}
