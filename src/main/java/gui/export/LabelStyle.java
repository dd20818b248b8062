package gui.export;

/**
 * Where a label is drawn: below the bar, above it or not at all. Bold marks a bold note. The names
 * are written into the description strings and matched by PropertiesDialog's combos.
 */
public enum LabelStyle {
	Down, Up, Hide, Bold
}
