/*
 * A modal Swing dialog that edits the display properties of one Page: the start and end values
 * with their label placement, the bar height, color, font size, vertical and horizontal position,
 * and a locked flag. The six text and combo settings travel as one string joined by separator.
 * loadSettings splits that string and okPressed rebuilds it in the same order, while color,
 * positions and lock are read from and written to the Page directly. Callers construct the dialog,
 * may call loadSettings or setVerticalPosition, show it, and then read getResult. Listener objects
 * pass combo, mouse and button events on to the handler methods here.
 */
package gui.export;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import gui.AppConfig;

final class PropertiesDialog extends JDialog {
	
	/**
	 * Joins and splits the settings fields. String.split reads it as a regular expression, but
	 * none of these three characters is special there, so it matches literally. A field value that
	 * contains this sequence would shift every later split index.
	 */
	String separator = "#&%";
	private JPanel previewPanel;
	private JPanel optionsPanel;
	private JLabel startLabel;
	JTextField startField;
	JComboBox startPositionCombo;
	private JPanel spacerPanel1;
	private JLabel endLabel;
	JTextField endField;
	JComboBox endPositionCombo;
	private JPanel spacerPanel2;
	private JLabel heightLabel;
	JTextField heightField;
	private JLabel colorLabel;
	JPanel colorPanel;
	private JLabel verticalPositionLabel;
	JTextField verticalPositionField;
	private JLabel fontSizeLabel;
	JTextField fontSizeField;
	private JLabel horizontalPositionLabel;
	JTextField horizontalPositionField;
	JCheckBox lockedCheckBox;
	private JLabel spacerLabel;
	private JButton cancelButton;
	private JPanel spacerPanel3;
	private JPanel spacerPanel4;
	private JButton okButton;
	
	/**
	 * Stays null unless okPressed accepts every field, so a cancelled or closed dialog yields null
	 * from getResult.
	 */
	Page result;
	
	PropertiesDialog(Frame f,String title,boolean modal) {
		super(f, title, true);
		setPreferredSize(new Dimension(800, 320));
		previewPanel = new PreviewPanel();
		optionsPanel = new JPanel();
		startLabel = new JLabel();
		startField = new JTextField();
		startPositionCombo = new JComboBox();
		spacerPanel1 = new JPanel();
		endLabel = new JLabel();
		endField = new JTextField();
		endPositionCombo = new JComboBox();
		spacerPanel2 = new JPanel();
		heightLabel = new JLabel();
		heightField = new JTextField();
		colorLabel = new JLabel();
		colorPanel = new JPanel();
		verticalPositionLabel = new JLabel();
		verticalPositionField = new JTextField();
		fontSizeLabel = new JLabel();
		fontSizeField = new JTextField();
		horizontalPositionLabel = new JLabel();
		horizontalPositionField = new JTextField();
		lockedCheckBox = new JCheckBox();
		spacerLabel = new JLabel();
		cancelButton = new JButton();
		spacerPanel3 = new JPanel();
		spacerPanel4 = new JPanel();
		okButton = new JButton();
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("");
		setMinimumSize(new Dimension(560, 320));
		// The preview takes the CENTER region and grows with the window, while the options grid
		// sits at EAST.
		previewPanel.setBorder(BorderFactory.createTitledBorder(null, "Preview", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14)));
		previewPanel.setMinimumSize(new Dimension(280, 240));
		previewPanel.setPreferredSize(new Dimension(280, 240));
		previewPanel.setLayout(new BorderLayout());
		getContentPane().add(previewPanel, BorderLayout.CENTER);
		optionsPanel.setBorder(BorderFactory.createTitledBorder(null, "Option", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14)));
		optionsPanel.setPreferredSize(new Dimension(470, 100));
		// The 6x4 grid is filled row by row in add order, and the spacer panels and label pad rows
		// so that each widget lands in its column. Removing or reordering any add shifts every
		// later cell.
		optionsPanel.setLayout(new GridLayout(6, 4, 10, 15));
		startLabel.setFont(new Font("Arial", Font.BOLD, 12));
		startLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		startLabel.setText("Start");
		optionsPanel.add(startLabel);
		startField.setHorizontalAlignment(SwingConstants.CENTER);
		startField.setText("1");
		optionsPanel.add(startField);
		// These strings must match what loadSettings passes to setSelectedItem. On this
		// non-editable combo an unknown value leaves the current selection unchanged.
		startPositionCombo.setModel(new DefaultComboBoxModel(new String[] { "Down", "Up", "Hide" }));
		startPositionCombo.addItemListener(new StartPositionListener(this));
		optionsPanel.add(startPositionCombo);
		optionsPanel.add(spacerPanel1);
		endLabel.setFont(new Font("Arial", Font.BOLD, 12));
		endLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		endLabel.setText("End");
		optionsPanel.add(endLabel);
		endField.setHorizontalAlignment(SwingConstants.CENTER);
		endField.setFocusCycleRoot(true);
		optionsPanel.add(endField);
		endPositionCombo.setModel(new DefaultComboBoxModel(new String[] { "Down", "Up", "Hide" }));
		endPositionCombo.addItemListener(new EndPositionListener(this));
		optionsPanel.add(endPositionCombo);
		optionsPanel.add(spacerPanel2);
		heightLabel.setFont(new Font("Arial", Font.BOLD, 12));
		heightLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		heightLabel.setText("Height");
		optionsPanel.add(heightLabel);
		heightField.setHorizontalAlignment(SwingConstants.CENTER);
		heightField.setText("30");
		optionsPanel.add(heightField);
		colorLabel.setFont(new Font("Arial", Font.BOLD, 12));
		colorLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		colorLabel.setText("Color");
		optionsPanel.add(colorLabel);
		// colorPanel's background is the only place the chosen color is kept: loadSettings sets
		// it, and updatePreview and okPressed read it.
		colorPanel.setBackground(Color.gray);
		colorPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		colorPanel.addMouseListener(new ColorPanelListener(this));
		optionsPanel.add(colorPanel);
		verticalPositionLabel.setFont(new Font("Arial", Font.BOLD, 12));
		verticalPositionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		verticalPositionLabel.setText("Vertical Position");
		optionsPanel.add(verticalPositionLabel);
		verticalPositionField.setHorizontalAlignment(SwingConstants.CENTER);
		verticalPositionField.setText("0");
		optionsPanel.add(verticalPositionField);
		fontSizeLabel.setFont(new Font("Arial", Font.BOLD, 12));
		fontSizeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		fontSizeLabel.setText("Font Size");
		optionsPanel.add(fontSizeLabel);
		fontSizeField.setHorizontalAlignment(SwingConstants.CENTER);
		fontSizeField.setText("12");
		optionsPanel.add(fontSizeField);
		horizontalPositionLabel.setFont(new Font("Arial", Font.BOLD, 12));
		horizontalPositionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		horizontalPositionLabel.setText("Horizontal Position");
		optionsPanel.add(horizontalPositionLabel);
		horizontalPositionField.setHorizontalAlignment(SwingConstants.CENTER);
		horizontalPositionField.setText("0");
		optionsPanel.add(horizontalPositionField);
		lockedCheckBox.setFont(new Font("Arial", Font.BOLD, 12));
		lockedCheckBox.setSelected(true);
		lockedCheckBox.setText("Locked");
		optionsPanel.add(lockedCheckBox);
		optionsPanel.add(spacerLabel);
		cancelButton.setFont(new Font("Arial", Font.BOLD, 12));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new CancelListener(this));
		optionsPanel.add(cancelButton);
		optionsPanel.add(spacerPanel3);
		optionsPanel.add(spacerPanel4);
		okButton.setFont(new Font("Arial", Font.BOLD, 12));
		okButton.setText("OK");
		okButton.addActionListener(new OkListener(this));
		optionsPanel.add(okButton);
		getContentPane().add(optionsPanel, BorderLayout.EAST);
		pack();
		
		setTitle(title);
		endField.requestFocus();
		// Draws the first preview from the defaults (height 30, font size 12, gray) before any
		// settings are loaded.
		updatePreview();
	}
	
	final Page getResult() {
		return result;
	}
	
	final void setVerticalPosition(int v) {
		verticalPositionField.setText(String.valueOf(v));
	}
	
	/**
	 * Fills the form from an existing page. Settings indices are 0 start, 1 start style, 2 end, 3
	 * end style, 4 height and 5 font size, and a string with fewer than six parts throws
	 * ArrayIndexOutOfBoundsException. The preview is redrawn at the end so that it matches the
	 * loaded values.
	 */
	final void loadSettings(Page p) {
		String[] settings = p.getSettings().split(separator);
		startField.setText(settings[0]);
		startPositionCombo.setSelectedItem(settings[1]);
		endField.setText(settings[2]);
		endPositionCombo.setSelectedItem(settings[3]);
		heightField.setText(settings[4]);
		colorPanel.setBackground(p.getColor());
		fontSizeField.setText(settings[5]);
		verticalPositionField.setText(String.valueOf(p.getVerticalPosition()));
		horizontalPositionField.setText(String.valueOf(p.getHorizontalPosition()));
		lockedCheckBox.setSelected(p.isLocked());
		updatePreview();
	}
	
	/**
	 * Rebuilds the preview page and repaints it, using only the two combos, height, font size and
	 * color. The start and end fields are not used: start is fixed at 1 and the length at 200, so
	 * the preview always shows the same span.
	 */
	final void updatePreview() {
		int length = 200;
		// With the default form this gives "1#&%Down#&%200#&%Down#&%30#&%12". Height and font size
		// go in unvalidated, because checking happens only in okPressed.
		String settings = "" + 1 + separator + startPositionCombo.getSelectedItem() + separator + length + separator + endPositionCombo.getSelectedItem() + separator + heightField.getText().trim() + separator + fontSizeField.getText().trim();
		// Writes the static PreviewPanel.page shared with the panel's painting, then repaints,
		// with position 0,0 and locked set.
		PreviewPanel.page = new Page(0, 0, true, length, settings,
				colorPanel.getBackground(), new LinkedList());
		previewPanel.repaint();
	}
	
	final void startPositionChanged(ItemEvent evt) {
		updatePreview();
	}
	
	final void endPositionChanged(ItemEvent evt) {
		updatePreview();
	}
	
	// Opens a color chooser initialised with the current color
	final void colorPanelClicked(MouseEvent evt) {
		// Only the OK button has a listener. Cancel passes null, so closing the chooser leaves
		// colorPanel unchanged.
		JColorChooser chooser = new JColorChooser();
		chooser.setColor(colorPanel.getBackground());
		AppConfig.showWindow(JColorChooser.createDialog(this, "Color Choose", true, chooser, new ColorChooserListener(this, chooser), null));
	}
	
	/**
	 * Closes without touching result, so a fresh dialog keeps result null.
	 */
	final void cancelPressed(ActionEvent evt) {
		dispose();
	}
	
	// Validates all fields; builds the result page or reports the invalid fields
	final void okPressed(ActionEvent evt) {
		// The four size and range fields go through verify, and their messages ask for positive
		// integers. The two position fields only need isInteger, so zero and negative offsets are
		// accepted.
		boolean validStart = new IntegerVerifier().verify(startField);
		boolean validEnd = new IntegerVerifier().verify(endField);
		boolean validHeight = new IntegerVerifier().verify(heightField);
		boolean validFontSize = new IntegerVerifier().verify(fontSizeField);
		boolean validVertical = new IntegerVerifier().isInteger(verticalPositionField);
		boolean validHorizontal = new IntegerVerifier().isInteger(horizontalPositionField);
		// Every failing field adds its own line, so a single error dialog lists all problems at
		// once.
		StringBuffer errors = new StringBuffer();
		if (!validStart)
			errors.append("Start : should be a positive integer \n");
		if (!validEnd)
			errors.append("End : should be a positive integer \n");
		if (!validHeight)
			errors.append("Height : should be a positive integer \n");
		if (!validFontSize)
			errors.append("Font Size : should be a positive integer \n");
		if (!validVertical)
			errors.append("Vertical Position: should be an integer \n");
		if (!validHorizontal)
			errors.append("Horizontal Position : should be an integer \n");
		if (validStart && validEnd && validHeight && validFontSize && validVertical && validHorizontal) {
			// Uses the same six-field order that loadSettings splits, with start and end trimmed.
			String settings = startField.getText().trim() + separator + startPositionCombo.getSelectedItem() + separator + endField.getText().trim() + separator + endPositionCombo.getSelectedItem() + separator + heightField.getText().trim() + separator + fontSizeField.getText().trim();
			// The page length is the End value. Vertical and horizontal positions come from the
			// position fields, and locked comes from the checkbox.
			result = new Page(Integer.parseInt(verticalPositionField.getText()), Integer.parseInt(horizontalPositionField.getText()), lockedCheckBox.isSelected(),
					Integer.parseInt(endField.getText()), settings, colorPanel.getBackground(), new LinkedList());
			dispose();
			return;
		}
		// The dialog stays open after the message so the user can correct the fields. result is
		// not changed.
		JOptionPane.showConfirmDialog(this, errors.toString(), "Properties Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null);
	}
}
