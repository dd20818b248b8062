/*
 * Builds a modal dialog that gathers a list of project XML files, an export folder, an image size
 * and an image format, then starts a BatchExportThread with itself when Export is pressed. The
 * listener objects are given this dialog, and the static handlers below take it as a parameter and
 * work only through its package-visible fields. The int width and height hold the size in pixels,
 * while the two text fields show that size in the unit picked in the unit box. The key handlers
 * turn typed values into pixels, and the two combo-box handlers turn pixels back into text for
 * display. The ratio field links the two sides while the keep-ratio box is checked, and the add
 * and remove handlers keep the list model and selectedFiles index-aligned.
 */
package gui.export;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import gui.AppConfig;
import gui.ExtensionFileFilter;

/**
 * <p>Title: BatchOutputJDialog</p>
 * <p>Description: Output Panel for Batch Exportation</p>
 *
 */
public class BatchOutputJDialog extends JDialog {
    Project project;
    /**
     * Target size in whole pixels, whatever unit the fields show; the key handlers write it by
     * truncating, and the combo-box handlers read it to refill the fields.
     */
    int width, height;
    /**
     * Width divided by height of the latest pair where both were positive, used to derive the
     * other side while Keep W/H ratio is checked; it starts at 800 / 600 = 1.333.
     */
    double aspectRatio;
    /**
     * This shows at most two fraction digits. The integer part is not limited, so 1181.1 formats
     * as "1181.1", with a decimal point in every locale since the key handlers use parseDouble.
     */
    DecimalFormat decimalFormat = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Model behind fileList holding each added file's absolute path as a string; entry i matches
     * entry i of selectedFiles.
     */
    DefaultListModel listModel;
    /**
     * The File objects added so far, in the same order as listModel, so the remove handler can
     * drop one index from both; duplicate checks go through contains, which compares File paths.
     */
    LinkedList selectedFiles = new LinkedList();

    private JButton addFileButton;
    private JButton cancelButton;
    private JLabel exportFolderLabel;
    private JPanel folderPanel;
    /**
     * Export target folder; filled with the folder of the last added file or from the folder
     * chooser, and it must be non-empty before export starts.
     */
    JTextField exportFolderField;
    private JButton browseButton;
    private JLabel heightLabel;
    /**
     * Shows the height in the current unit; it is parsed with Double.parseDouble on each of its
     * key events.
     */
    JTextField heightField;
    private JLabel leftPadLabel;
    private JLabel rightPadLabel;
    private JPanel centerPanel;
    private JPanel buttonPanel;
    private JPanel contentPanel;
    private JButton exportButton;    
    private JPanel imageParamPanel;
    /**
     * While checked, each key handler recomputes the other side from aspectRatio and overwrites
     * that field's text.
     */
    JCheckBox keepRatioCheckBox;
    private JButton removeAllButton;
    private JButton removeButton;
    /**
     * Its selected label picks the dots per inch used in every conversion; the handlers match the
     * exact label strings, so renaming an entry here has to be matched in each of them.
     */
    JComboBox formatComboBox;
    private JLabel formatLabel;
    private JPanel listButtonPanel;
    JList fileList;
    private JPanel listPanel;
    private JScrollPane listScrollPane;
    /**
     * The handlers compare its selection against the literal strings "cm", "mm", "pix" and "inch",
     * so these labels and the branches have to stay in step.
     */
    JComboBox unitComboBox;
    /**
     * Echoes the current unit after the height field; the unit handler rewrites it, the format
     * handler leaves it alone.
     */
    JLabel unitLabel;
    private JLabel widthLabel;
    /**
     * Shows the width in the current unit; it is parsed with Double.parseDouble on each of its key
     * events.
     */
    JTextField widthField;

    /**
     * BatchOutputJDialog
     *
     * @param frame Frame
     * @param modal boolean
     */
    public BatchOutputJDialog(Frame frame, boolean modal) {
        super(frame, true);
        listPanel = new JPanel();
        listScrollPane = new JScrollPane();
        fileList = new JList();
        listButtonPanel = new JPanel();
        removeAllButton = new JButton();
        removeButton = new JButton();
        addFileButton = new JButton();
        contentPanel = new JPanel();
        buttonPanel = new JPanel();
        cancelButton = new JButton();
        leftPadLabel = new JLabel();
        rightPadLabel = new JLabel();
        exportButton = new JButton();
        centerPanel = new JPanel();
        imageParamPanel = new JPanel();
        widthLabel = new JLabel();
        widthField = new JTextField();
        unitComboBox = new JComboBox();
        heightLabel = new JLabel();
        heightField = new JTextField();
        unitLabel = new JLabel();
        formatLabel = new JLabel();
        formatComboBox = new JComboBox();
        keepRatioCheckBox = new JCheckBox();
        folderPanel = new JPanel();
        exportFolderLabel = new JLabel();
        exportFolderField = new JTextField();
        browseButton = new JButton();

        // Closing the window disposes it just as Cancel does, and no export thread is started.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Batch Export Images");
        // The list panel and the content panel sit side by side, left to right, in the order they
        // are added below.
        getContentPane().setLayout(new BoxLayout(getContentPane(),
            BoxLayout.LINE_AXIS));

        listPanel.setBorder(BorderFactory.createTitledBorder(null,
            "DOG Project List", TitledBorder.DEFAULT_JUSTIFICATION,
            TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", java.awt.Font.BOLD, 14)));
        listPanel.setMinimumSize(new Dimension(250, 82));
        listPanel.setPreferredSize(new Dimension(350, 250));
        listPanel.setLayout(new BorderLayout());

        fileList.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0,
            0, 0)));
        fileList.setModel(new DefaultListModel());
        // The cast holds because the model was just set to a DefaultListModel; the typed reference
        // lets the handlers add and remove rows directly.
        listModel = (DefaultListModel) fileList.getModel();
        listScrollPane.setViewportView(fileList);

        listPanel.add(listScrollPane, BorderLayout.CENTER);

        // Default GridBagConstraints place each added button after the previous one, giving one
        // centred row of three.
        listButtonPanel.setLayout(new GridBagLayout());

        removeAllButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        removeAllButton.setText("Remove All");
        removeAllButton.setMaximumSize(new Dimension(200, 23));
        removeAllButton.addActionListener(new RemoveAllAction(this));
        listButtonPanel.add(removeAllButton, new GridBagConstraints());

        removeButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        removeButton.setText("Remove");
        removeButton.setMaximumSize(new Dimension(200, 23));
        removeButton.addActionListener(new RemoveAction(this));
        listButtonPanel.add(removeButton, new GridBagConstraints());

        addFileButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        addFileButton.setText("Add File");
        addFileButton.setMaximumSize(new Dimension(200, 23));
        addFileButton.addActionListener(new AddFileAction(this));
        listButtonPanel.add(addFileButton, new GridBagConstraints());

        listPanel.add(listButtonPanel, BorderLayout.SOUTH);

        getContentPane().add(listPanel);
        contentPanel.setPreferredSize(new Dimension(400, 230));
        contentPanel.setLayout(new BorderLayout());

        buttonPanel.setPreferredSize(new Dimension(399, 30));
        // One row with as many equal cells as children: Cancel, two blank labels used as spacers,
        // then Export.
        buttonPanel.setLayout(new GridLayout(1, 0));

        cancelButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        cancelButton.setText("Cancel");
        cancelButton.setMaximumSize(new Dimension(120, 23));
        cancelButton.setPreferredSize(new Dimension(90, 23));
        cancelButton.addActionListener(new CancelAction(this));
        buttonPanel.add(cancelButton);

        buttonPanel.add(leftPadLabel);
        buttonPanel.add(rightPadLabel);

        exportButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        exportButton.setText("Export");
        exportButton.setMaximumSize(new Dimension(120, 23));
        exportButton.setPreferredSize(new Dimension(90, 23));
        exportButton.addActionListener(new ExportAction(this));
        buttonPanel.add(exportButton);

        contentPanel.add(buttonPanel, BorderLayout.SOUTH);

        centerPanel.setPreferredSize(new Dimension(367, 200));
        centerPanel.setLayout(new BorderLayout());

        imageParamPanel.setBorder(BorderFactory.createTitledBorder(null,
            "Image Parameter", TitledBorder.DEFAULT_JUSTIFICATION,
            TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", java.awt.Font.BOLD, 14)));
        imageParamPanel.setPreferredSize(new Dimension(360, 130));
        // Three rows of three cells filled left to right: width label, field and unit box; height
        // label, field and unit label; format label, format box and keep-ratio box.
        imageParamPanel.setLayout(new GridLayout(3, 3, 10, 10));

        widthLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        widthLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        widthLabel.setText("Width");
        imageParamPanel.add(widthLabel);

        widthField.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0,
            0, 0)));
        widthField.addKeyListener(new BatchOutputJDialog_widthField_keyAdapter(this));
        imageParamPanel.add(widthField);

        unitComboBox.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        unitComboBox.setModel(new DefaultComboBoxModel(new String[] {
            "cm", "mm", "pix", "inch"}));
        // Index 2 is "pix", matching the unitLabel text set below; the selection is made before
        // the item listener is attached, so no handler runs during construction.
        unitComboBox.setSelectedIndex(2);
        unitComboBox.addItemListener(new BatchOutputJDialog_unitComboBox_itemAdapter(this));
        imageParamPanel.add(unitComboBox);

        heightLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        heightLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        heightLabel.setText("Height");
        imageParamPanel.add(heightLabel);

        heightField.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0,
            0, 0)));
        heightField.addKeyListener(new BatchOutputJDialog_heightField_keyAdapter(this));
        imageParamPanel.add(heightField);

        unitLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        unitLabel.setText(" pix");
        imageParamPanel.add(unitLabel);

        formatLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        formatLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        formatLabel.setText("Image Format");
        imageParamPanel.add(formatLabel);

        formatComboBox.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        formatComboBox.setModel(new DefaultComboBoxModel(new String[] {
            "JPG (72dpi)",
            "PNG (72dpi)",
            "TIFF (300dpi)",
            "TIFF (600dpi)",
            "SVG (vector image)"
        }));
        // The listener is attached after the model is set, so the first entry, JPG at 72 dpi, is
        // selected without running the handler.
        formatComboBox.addItemListener(new BatchOutputJDialog_formatComboBox_itemAdapter(this));
        imageParamPanel.add(formatComboBox);

        keepRatioCheckBox.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        // Checked from the start, so typing in either field rescales the other to 4:3 until the
        // ratio changes.
        keepRatioCheckBox.setSelected(true);
        keepRatioCheckBox.setText("Keep W/H ratio");
        imageParamPanel.add(keepRatioCheckBox);

        centerPanel.add(imageParamPanel, BorderLayout.CENTER);

        folderPanel.setBorder(BorderFactory.createTitledBorder(""));
        folderPanel.setPreferredSize(new Dimension(150, 50));
        folderPanel.setLayout(new GridBagLayout());

        exportFolderLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        exportFolderLabel.setText("Export Folder ");
        folderPanel.add(exportFolderLabel, new GridBagConstraints());

        exportFolderField.setBorder(BorderFactory.createLineBorder(new java.
            awt.Color(0, 0, 0)));
        exportFolderField.setMaximumSize(new Dimension(1000, 25));
        exportFolderField.setMinimumSize(new Dimension(250, 25));
        exportFolderField.setPreferredSize(new Dimension(500, 25));
        folderPanel.add(exportFolderField, new GridBagConstraints());

        browseButton.setText(">>");
        browseButton.setMaximumSize(new Dimension(60, 23));
        browseButton.setPreferredSize(new Dimension(50, 23));
        browseButton.addActionListener(new BrowseFolderAction(this));
        folderPanel.add(browseButton, new GridBagConstraints());

        centerPanel.add(folderPanel, BorderLayout.PAGE_END);

        contentPanel.add(centerPanel, BorderLayout.CENTER);

        getContentPane().add(contentPanel);

        // pack sizes the window from the preferred sizes before the fields get their starting
        // text.
        pack();
        // Start at 800 x 600 pixels; the text fields and the int fields are set to matching values
        // by hand, since no handler runs here.
        widthField.setText("800");
        heightField.setText("600");
        width = 800;
        height = 600;
        // Divided in double, so a width of 1000 later gives a height of 750, not 749.99996.
        aspectRatio = (double)width/height;
    }

    /**
     * main
     *
     * @param args String[]
     */
    public static void main(String[] args) {
        // Opens the dialog on its own, with a new JFrame as parent. The modal dialog blocks until it
        // closes; disposing the hidden parent then lets the program end.
        JFrame frame = new JFrame();
        AppConfig.showWindow(new BatchOutputJDialog(frame, true));
        frame.dispose();
    }

    /**
     * Empties both the list model and selectedFiles, the second by replacing it with a new empty
     * list, so the two stay aligned at size zero.
     */
    static void removeAllButton_actionPerformed(BatchOutputJDialog dialog, ActionEvent event) {
        dialog.fileList.removeAll();
        dialog.listModel.removeAllElements();
        dialog.selectedFiles = new LinkedList();
    }

    /**
     * Removes one row from both the visible list and selectedFiles, or warns and changes nothing
     * when no row is selected.
     */
    static void removeButton_actionPerformed(BatchOutputJDialog dialog, ActionEvent event) {
        if (dialog.fileList.isSelectionEmpty()) {
            JOptionPane.showMessageDialog(null, "Please select a sequence file .", "Warning",
                JOptionPane.WARNING_MESSAGE);
            return;
        }
        // getSelectedIndex returns the lowest selected index, so with several rows selected only
        // that one is removed; the same index is dropped from selectedFiles, which relies on the
        // two lists matching.
        int selectedIndex = dialog.fileList.getSelectedIndex();
        dialog.listModel.removeElementAt(selectedIndex);
        dialog.selectedFiles.remove(selectedIndex);
    }

    /**
     * Adds each chosen file to both lists, in the order the chooser returns them, skipping any
     * already present.
     */
    static void addFileButton_actionPerformed(BatchOutputJDialog dialog, ActionEvent event) {
        // Opens at the last path shared through AppConfig, which this handler also updates.
        JFileChooser chooser = new JFileChooser(AppConfig.lastPath);
        chooser.setMultiSelectionEnabled(true);
        // Only the XML project filter is offered, since the all-files filter is turned off.
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(new ExtensionFileFilter("XML", "DOG Project (*.XML)"));
        if (chooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION) {
            File[] files = chooser.getSelectedFiles();
            for (int index = 0; index < files.length; index++) {
                File file = files[index];
                // A file already in the list is reported and skipped; the rest of the same
                // selection is still added.
                if (dialog.selectedFiles.contains(file)) {
                    JOptionPane.showMessageDialog(null, file.getName() + " already exists.", "Warning",
                        JOptionPane.WARNING_MESSAGE);
                } else {
                    dialog.selectedFiles.add(file);
                    dialog.listModel.addElement(file.getAbsolutePath());
                    // The export folder field is overwritten for each added file, so after adding
                    // one file from folder A and then one from folder B it shows folder B.
                    AppConfig.lastPath = file.getAbsolutePath();
                    dialog.exportFolderField.setText(file.getParent());
                }
            }
        }
    }

    /**
     * Closes the dialog without starting an export; the file list and settings are discarded with
     * it.
     */
    static void cancelButton_actionPerformed(BatchOutputJDialog dialog, ActionEvent event) {
        dialog.dispose();
    }

    /**
     * Runs all three checks first and collects one line per failure, so a single message lists
     * every problem at once.
     */
    static void exportButton_actionPerformed(BatchOutputJDialog dialog, ActionEvent event) {
        boolean widthValid = InputValidator.isPositiveNumber(dialog.widthField);
        boolean heightValid = InputValidator.isPositiveNumber(dialog.heightField);
        boolean folderEmpty = InputValidator.isEmpty(dialog.exportFolderField);
        StringBuffer buffer = new StringBuffer();
        if (folderEmpty) {
            buffer.append("Export Folder : Please choose an export folder\n");
        }
        if (!widthValid) {
            buffer.append("Width : should be a positive number \n");
        }
        if (!heightValid) {
            buffer.append("Height : should be a positive number \n");
        }
        if (!folderEmpty && widthValid && heightValid) {
            // Starts the export on its own thread, handed this dialog, and returns; this handler
            // does not close the dialog.
            new BatchExportThread(dialog).start();
            return;
        }
        // Reached only when some check failed, so the buffer holds at least one line.
        JOptionPane.showConfirmDialog(dialog, buffer.toString(), "Parameter Error",
            JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null);
    }

    /**
     * Recomputes the pixel size from the typed width, adjusting the height
     * when the W/H ratio is kept.
     */
    static void widthField_keyEvent(BatchOutputJDialog dialog, KeyEvent event) {
        try {
            // Both fields are parsed first; an empty or partial entry such as "" or "-" throws
            // NumberFormatException, and the catch below leaves every field and value unchanged.
            double newWidth = Double.parseDouble(dialog.widthField.getText());
            double newHeight = Double.parseDouble(dialog.heightField.getText());
            if (dialog.keepRatioCheckBox.isSelected()) {
                // Example: ratio 1.333 and a typed width of 1000 give 750, written back as "750";
                // setText raises no key event, so the height handler does not run in turn.
                newHeight = newWidth / dialog.aspectRatio;
                dialog.heightField.setText(dialog.decimalFormat.format(newHeight));
            }
            // The ratio follows the latest pair of values, so with the box unchecked it becomes
            // whatever the user types. A zero, such as the start of "0.5", leaves it as it was.
            if (newWidth > 0 && newHeight > 0) {
                dialog.aspectRatio = newWidth / newHeight;
            }
            String format = String.valueOf(dialog.formatComboBox.getSelectedItem());
            // The value just typed or derived is truncated, not rounded, to pixels: in pix, 800.9
            // is stored as 800.
            if (dialog.unitComboBox.getSelectedItem().equals("pix")) {
                dialog.width = (int) newWidth;
                dialog.height = (int) newHeight;
                return;
            }
            // When SVG is selected with a unit other than pix, none of the branches below match,
            // so the pixel size keeps its earlier value while the fields and ratio have changed.
            if (dialog.unitComboBox.getSelectedItem().equals("cm")) {
                // Centimetres to pixels is value × dpi / 2.54: 10 cm at 72 dpi gives 283.46,
                // stored as 283.
                if (format.equals("JPG (72dpi)") || format.equals("PNG (72dpi)")) {
                    dialog.width = (int) (newWidth * 72.0 / 2.54);
                    dialog.height = (int) (newHeight * 72.0 / 2.54);
                    return;
                }
                if (format.equals("TIFF (300dpi)")) {
                    dialog.width = (int) (newWidth * 300.0 / 2.54);
                    dialog.height = (int) (newHeight * 300.0 / 2.54);
                    return;
                }
                if (format.equals("TIFF (600dpi)")) {
                    dialog.width = (int) (newWidth * 600.0 / 2.54);
                    dialog.height = (int) (newHeight * 600.0 / 2.54);
                    return;
                }
            } else if (dialog.unitComboBox.getSelectedItem().equals("mm")) {
                // Millimetres use 25.4 per inch: 100 mm at 300 dpi gives 1181.1, stored as 1181.
                if (format.equals("JPG (72dpi)") || format.equals("PNG (72dpi)")) {
                    dialog.width = (int) (newWidth * 72.0 / 25.4);
                    dialog.height = (int) (newHeight * 72.0 / 25.4);
                    return;
                }
                if (format.equals("TIFF (300dpi)")) {
                    dialog.width = (int) (newWidth * 300.0 / 25.4);
                    dialog.height = (int) (newHeight * 300.0 / 25.4);
                    return;
                }
                if (format.equals("TIFF (600dpi)")) {
                    dialog.width = (int) (newWidth * 600.0 / 25.4);
                    dialog.height = (int) (newHeight * 600.0 / 25.4);
                    return;
                }
            } else if (dialog.unitComboBox.getSelectedItem().equals("inch")) {
                // Inches multiply by dpi directly: 2.5 inch at 600 dpi gives 1500.
                if (format.equals("JPG (72dpi)") || format.equals("PNG (72dpi)")) {
                    dialog.width = (int) (newWidth * 72.0);
                    dialog.height = (int) (newHeight * 72.0);
                    return;
                }
                if (format.equals("TIFF (300dpi)")) {
                    dialog.width = (int) (newWidth * 300.0);
                    dialog.height = (int) (newHeight * 300.0);
                    return;
                }
                if (format.equals("TIFF (600dpi)")) {
                    dialog.width = (int) (newWidth * 600.0);
                    dialog.height = (int) (newHeight * 600.0);
                }
            }
        } catch (NumberFormatException e) {
            // incomplete input is ignored
        }
    }

    /**
     * Shows the current pixel size in the newly chosen unit.
     */
    static void unitComboBox_itemStateChanged(BatchOutputJDialog dialog, ItemEvent event) {
        // The text is rebuilt from the stored pixel size, not from what was typed, so switching
        // units never changes the pixels; each change of selection sends a deselect and a select
        // event, and both write the same text.
        String format = String.valueOf(dialog.formatComboBox.getSelectedItem());
        if (dialog.unitComboBox.getSelectedItem().equals("pix")) {
            // In pix the fields show the stored integers, dropping any fraction that was typed
            // before.
            dialog.widthField.setText(String.valueOf(dialog.width));
            dialog.heightField.setText(String.valueOf(dialog.height));
            dialog.unitLabel.setText(" pix");
            return;
        }
        if (dialog.unitComboBox.getSelectedItem().equals("cm")) {
            // With SVG selected neither TIFF branch matches, so the fields keep their old text
            // while the label still switches to cm.
            if (!format.equals("JPG (72dpi)") && !format.equals("PNG (72dpi)")) {
                if (format.equals("TIFF (300dpi)")) {
                    dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 300.0 * 2.54));
                    dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 300.0 * 2.54));
                } else if (format.equals("TIFF (600dpi)")) {
                    dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 600.0 * 2.54));
                    dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 600.0 * 2.54));
                }
            } else {
                // Example: 800 pixels at 72 dpi show 800 / 72 × 2.54 = 28.22 cm; typing in a field
                // later reparses that, giving 28.22 × 72 / 2.54 = 799.94, stored as 799.
                dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 72.0 * 2.54));
                dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 72.0 * 2.54));
            }
            dialog.unitLabel.setText(" cm");
            return;
        }
        if (dialog.unitComboBox.getSelectedItem().equals("mm")) {
            if (!format.equals("JPG (72dpi)") && !format.equals("PNG (72dpi)")) {
                if (format.equals("TIFF (300dpi)")) {
                    dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 300.0 * 25.4));
                    dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 300.0 * 25.4));
                } else if (format.equals("TIFF (600dpi)")) {
                    dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 600.0 * 25.4));
                    dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 600.0 * 25.4));
                }
            } else {
                // 800 pixels at 72 dpi show as 282.22 mm.
                dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 72.0 * 25.4));
                dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 72.0 * 25.4));
            }
            dialog.unitLabel.setText(" mm");
            return;
        }
        if (dialog.unitComboBox.getSelectedItem().equals("inch")) {
            if (!format.equals("JPG (72dpi)") && !format.equals("PNG (72dpi)")) {
                if (format.equals("TIFF (300dpi)")) {
                    // 1181 pixels at 300 dpi show as 3.94 inch.
                    dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 300.0));
                    dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 300.0));
                } else if (format.equals("TIFF (600dpi)")) {
                    dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 600.0));
                    dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 600.0));
                }
            } else {
                dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 72.0));
                dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 72.0));
            }
            dialog.unitLabel.setText(" inch");
        }
    }

    /**
     * Recomputes the pixel size from the typed height, adjusting the width
     * when the W/H ratio is kept.
     */
    static void heightField_keyEvent(BatchOutputJDialog dialog, KeyEvent event) {
        try {
            // Mirror of the width handler with the roles swapped: ratio 1.333 and a typed height
            // of 300 give a width of 400.
            double newHeight = Double.parseDouble(dialog.heightField.getText());
            double newWidth = Double.parseDouble(dialog.widthField.getText());
            if (dialog.keepRatioCheckBox.isSelected()) {
                newWidth = newHeight * dialog.aspectRatio;
                dialog.widthField.setText(dialog.decimalFormat.format(newWidth));
            }
            // As in the width handler, the ratio is updated only when both sides are positive.
            if (newWidth > 0 && newHeight > 0) {
                dialog.aspectRatio = newWidth / newHeight;
            }
            String format = String.valueOf(dialog.formatComboBox.getSelectedItem());
            // Same conversion table as the width handler; any change to one has to be made in the
            // other.
            if (dialog.unitComboBox.getSelectedItem().equals("pix")) {
                dialog.width = (int) newWidth;
                dialog.height = (int) newHeight;
                return;
            }
            if (dialog.unitComboBox.getSelectedItem().equals("cm")) {
                if (format.equals("JPG (72dpi)") || format.equals("PNG (72dpi)")) {
                    dialog.width = (int) (newWidth * 72.0 / 2.54);
                    dialog.height = (int) (newHeight * 72.0 / 2.54);
                    return;
                }
                if (format.equals("TIFF (300dpi)")) {
                    dialog.width = (int) (newWidth * 300.0 / 2.54);
                    dialog.height = (int) (newHeight * 300.0 / 2.54);
                    return;
                }
                if (format.equals("TIFF (600dpi)")) {
                    dialog.width = (int) (newWidth * 600.0 / 2.54);
                    dialog.height = (int) (newHeight * 600.0 / 2.54);
                    return;
                }
            } else if (dialog.unitComboBox.getSelectedItem().equals("mm")) {
                if (format.equals("JPG (72dpi)") || format.equals("PNG (72dpi)")) {
                    dialog.width = (int) (newWidth * 72.0 / 25.4);
                    dialog.height = (int) (newHeight * 72.0 / 25.4);
                    return;
                }
                if (format.equals("TIFF (300dpi)")) {
                    dialog.width = (int) (newWidth * 300.0 / 25.4);
                    dialog.height = (int) (newHeight * 300.0 / 25.4);
                    return;
                }
                if (format.equals("TIFF (600dpi)")) {
                    dialog.width = (int) (newWidth * 600.0 / 25.4);
                    dialog.height = (int) (newHeight * 600.0 / 25.4);
                    return;
                }
            } else if (dialog.unitComboBox.getSelectedItem().equals("inch")) {
                if (format.equals("JPG (72dpi)") || format.equals("PNG (72dpi)")) {
                    dialog.width = (int) (newWidth * 72.0);
                    dialog.height = (int) (newHeight * 72.0);
                    return;
                }
                if (format.equals("TIFF (300dpi)")) {
                    dialog.width = (int) (newWidth * 300.0);
                    dialog.height = (int) (newHeight * 300.0);
                    return;
                }
                if (format.equals("TIFF (600dpi)")) {
                    dialog.width = (int) (newWidth * 600.0);
                    dialog.height = (int) (newHeight * 600.0);
                }
            }
        } catch (NumberFormatException e) {
            // incomplete input is ignored
        }
    }

    /**
     * Shows the current pixel size in the selected unit for the newly chosen
     * resolution.
     */
    static void formatComboBox_itemStateChanged(BatchOutputJDialog dialog, ItemEvent event) {
        // The stored pixel size stays fixed and only the shown value changes: in inch, going from
        // JPG to TIFF (300dpi) turns 800 pixels from "11.11" into "2.67".
        String format = String.valueOf(dialog.formatComboBox.getSelectedItem());
        // In pix the dpi plays no part, and the fields are reset to the stored integers.
        if (dialog.unitComboBox.getSelectedItem().equals("pix")) {
            dialog.widthField.setText(String.valueOf(dialog.width));
            dialog.heightField.setText(String.valueOf(dialog.height));
            return;
        }
        if (dialog.unitComboBox.getSelectedItem().equals("cm")) {
            if (format.equals("JPG (72dpi)") || format.equals("PNG (72dpi)")) {
                dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 72.0 * 2.54));
                dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 72.0 * 2.54));
                return;
            }
            if (format.equals("TIFF (300dpi)")) {
                dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 300.0 * 2.54));
                dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 300.0 * 2.54));
                return;
            }
            if (format.equals("TIFF (600dpi)")) {
                dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 600.0 * 2.54));
                dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 600.0 * 2.54));
                return;
            }
        } else if (dialog.unitComboBox.getSelectedItem().equals("mm")) {
            if (format.equals("JPG (72dpi)") || format.equals("PNG (72dpi)")) {
                dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 72.0 * 25.4));
                dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 72.0 * 25.4));
                return;
            }
            if (format.equals("TIFF (300dpi)")) {
                dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 300.0 * 25.4));
                dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 300.0 * 25.4));
                return;
            }
            if (format.equals("TIFF (600dpi)")) {
                dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 600.0 * 25.4));
                dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 600.0 * 25.4));
                return;
            }
        } else if (dialog.unitComboBox.getSelectedItem().equals("inch")) {
            if (format.equals("JPG (72dpi)") || format.equals("PNG (72dpi)")) {
                dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 72.0));
                dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 72.0));
                return;
            }
            if (format.equals("TIFF (300dpi)")) {
                dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 300.0));
                dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 300.0));
                return;
            }
            // For SVG no branch matches here either, so the fields keep their text; the unit label
            // is untouched since the unit has not changed.
            if (format.equals("TIFF (600dpi)")) {
                dialog.widthField.setText(dialog.decimalFormat.format(dialog.width / 600.0));
                dialog.heightField.setText(dialog.decimalFormat.format(dialog.height / 600.0));
            }
        }
    }

    /**
     * Lets the user pick a directory and writes its path into the export folder field; cancelling
     * leaves the field as it was.
     */
    static void browseButton_actionPerformed(BatchOutputJDialog dialog, ActionEvent event) {
        JFileChooser chooser = new JFileChooser(AppConfig.lastPath);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(new ExtensionFileFilter("", "Folder"));
        if (chooser.showSaveDialog(dialog) == JFileChooser.APPROVE_OPTION) {
            // The chosen directory is copied as text only; nothing here checks that it exists or
            // can be written to.
            dialog.exportFolderField.setText(chooser.getSelectedFile().getPath());
        }
    }
}
