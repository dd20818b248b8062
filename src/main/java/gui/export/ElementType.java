package gui.export;

/**
 * The kinds of annotation drawn on a page: a coloured box over a range, a labelled marker, or
 * free text.
 */
public enum ElementType {
	Domain, Site, Note
}
