/*
 * Builds a modal dialog where the user picks an output file, a size and a resolution, then writes
 * the canvas image through ImageCanvas.exportImage. The size itself is held in widthPx and
 * heightPx, seeded from the canvas; the text fields only show it in the unit chosen in unitBox at
 * the resolution chosen in dpiBox. Key-release handlers parse the fields back into pixels and
 * rescale the other side by aspectRatio when the ratio box is checked, while the unit and
 * resolution handlers only re-render the stored pixels. The resolution choice also decides which
 * file types the browse chooser offers, which extension is appended and which format name the
 * export passes. The static handlers take the dialog as their first argument and read and write
 * its package-private fields directly.
 */
package gui.export;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import gui.ExtensionFileFilter;
import gui.Main;

/**
 * Class for creating an image export dialog.
 */
@SuppressWarnings("serial")
public class ExportImageDialog extends JDialog {

    /////////////////////////////////////////////////////////////////////////////////////////
    // variables
    /////////////////////////////////////////////////////////////////////////////////////////
    ImageCanvas imagePanel;// panel with the image that will be exported
    int widthPx;  //hold the current image width in pixel
    int heightPx;  //hold the current image height in pixel
    /**
     * Width divided by height. It holds in any unit, because both sides are scaled by the same
     * factor, so it stays valid across unit and resolution changes.
     */
    double aspectRatio;   //hold the current aspect ratio of the image
    /**
     * Shows at most two fraction digits and no grouping. For example, 800 px at 300 dpi shows as
     * 6.77 cm.
     */
    // A decimal point in every locale, since the key handlers read the fields with parseDouble.
    DecimalFormat formatter = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
    private JButton cancelButton;
    JTextField fileField;
    private JPanel filePanel;
    private JLabel heightLabel;
    JTextField heightField;
    private JLabel padLabelLeft;
    private JLabel padLabelRight;
    private JPanel mainPanel;
    private JPanel buttonPanel;
    private JButton exportButton;
    private JPanel paramPanel;
    JCheckBox keepRatioBox;
    /**
     * Its selected string is compared by text in every handler below, so an entry's label and each
     * equals() check must change together.
     */
    JComboBox dpiBox;
    private JLabel resolutionLabel;
    private JButton browseButton;
    /**
     * The handlers compare its item text, so "cm", "mm", "pix" and "inch" must match the model set
     * in initComponents.
     */
    JComboBox unitBox;
    /**
     * Shows the current unit next to the height field; unitBoxItemStateChanged rewrites it.
     */
    JLabel unitLabel;
    private JLabel widthLabel;
    JTextField widthField;

    ////  END variables declaration                   
    /////////////////////////////////////////////////////////////////////

    public ExportImageDialog(ImageCanvas imagePanel, Frame parent, boolean modal) {
        // super is called with true, so the dialog blocks input to the parent while it is shown.
        super(parent, true);

        this.imagePanel = imagePanel;
        // Set before initComponents so that its closing pack() sizes the window to 560 by 260.
        setPreferredSize(new Dimension(560, 260));
        // Must run before the setText calls below, since it creates the fields.
        initComponents();
        //initialize the current width/height of the passed imagePanel
        widthPx = imagePanel.getWidth();
        // These are the canvas's current on-screen size, so an 800 by 600 canvas puts 800 and 600
        // into the fields, in agreement with the "pix" unit preselected in initComponents.
        heightPx = imagePanel.getHeight();
        widthField.setText(String.valueOf(widthPx));
        heightField.setText(String.valueOf(heightPx));
        // widthPx and heightPx are ints, so the cast makes this a double division. A zero height
        // gives Infinity rather than an exception.
        aspectRatio = (double) widthPx / heightPx;
    }

    /**
     * Creates and lays out every component and attaches the listeners. Each listener is built with
     * this dialog, matching the static handlers below that take the dialog as their first
     * argument.
     */
    private void initComponents() {
        mainPanel = new JPanel();
        filePanel = new JPanel();
        fileField = new JTextField();
        browseButton = new JButton();
        paramPanel = new JPanel();
        widthLabel = new JLabel();
        widthField = new JTextField();
        unitBox = new JComboBox<>();
        heightLabel = new JLabel();
        heightField = new JTextField();
        unitLabel = new JLabel();
        resolutionLabel = new JLabel();
        dpiBox = new JComboBox<>();
        keepRatioBox = new JCheckBox();
        buttonPanel = new JPanel();
        cancelButton = new JButton();
        padLabelLeft = new JLabel();
        padLabelRight = new JLabel();
        exportButton = new JButton();

        // Closing from the window frame disposes the dialog, just as the Cancel button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Export Image");

        mainPanel.setPreferredSize(new Dimension(367, 200));
        mainPanel.setLayout(new BorderLayout());

        filePanel.setBorder(BorderFactory.createTitledBorder(null, "Export File", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", java.awt.Font.BOLD, 14)));
        filePanel.setPreferredSize(new Dimension(367, 60));
        // LINE_AXIS keeps the path field and the browse button on one row. The field's large
        // maximum width lets it stretch, while its height stays at 25 pixels.
        filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.LINE_AXIS));

        fileField.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        fileField.setMaximumSize(new Dimension(1500, 25));
        fileField.setPreferredSize(new Dimension(300, 25));
        filePanel.add(fileField);

        browseButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
        browseButton.setText(">>");
        // The chooser opened from here fills fileField, which is the path the export reads.
        browseButton.addActionListener(new BrowseListener(this));

        filePanel.add(browseButton);

        // The file row sits below the parameter grid inside mainPanel.
        mainPanel.add(filePanel, BorderLayout.SOUTH);

        paramPanel.setBorder(BorderFactory.createTitledBorder(null, "Image Parameter", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", java.awt.Font.BOLD, 14)));
        paramPanel.setPreferredSize(new Dimension(360, 130));
        // Three rows of three cells, filled left to right in add order: the width row, then the
        // height row, then the resolution row. The order of the add calls below therefore fixes
        // each component's place.
        paramPanel.setLayout(new GridLayout(3, 3, 10, 10));

        widthLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        widthLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        widthLabel.setText("Width");
        paramPanel.add(widthLabel);

        widthField.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        widthField.addKeyListener(new WidthKeyListener(this));
        paramPanel.add(widthField);

        unitBox.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        unitBox.setModel(new DefaultComboBoxModel<>(new String[] { "cm", "mm", "pix", "inch" }));
        // Index 2 is "pix", which agrees with the unitLabel text and with the constructor writing
        // raw pixel counts into the fields.
        unitBox.setSelectedIndex(2);
        unitBox.addItemListener(new UnitItemListener(this));
        paramPanel.add(unitBox);

        heightLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        heightLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        heightLabel.setText("Height");
        paramPanel.add(heightLabel);

        heightField.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        heightField.addKeyListener(new HeightKeyListener(this));
        paramPanel.add(heightField);

        unitLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        // Starts as " pix" to agree with the preselected unit.
        unitLabel.setText(" pix");
        paramPanel.add(unitLabel);

        resolutionLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        resolutionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        resolutionLabel.setText("Resolution");
        paramPanel.add(resolutionLabel);

        dpiBox.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        // No index is set, so "72 dpi" is selected first. This choice also limits the file types
        // in the browse chooser and picks the export format.
        dpiBox.setModel(new DefaultComboBoxModel<>(new String[] { "72 dpi", "300 dpi", "600 dpi", "vector image" }));
        dpiBox.addItemListener(new DpiItemListener(this));
        paramPanel.add(dpiBox);

        keepRatioBox.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        // Checked at start, so editing one side rescales the other by aspectRatio.
        keepRatioBox.setSelected(true);
        keepRatioBox.setText("Keep width-height ratio");
        paramPanel.add(keepRatioBox);

        mainPanel.add(paramPanel, BorderLayout.CENTER);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        buttonPanel.setPreferredSize(new Dimension(399, 30));
        // One row with as many columns as components. The two empty pad labels fill the middle
        // cells, which puts Cancel and Export at the two ends.
        buttonPanel.setLayout(new GridLayout(1, 0));

        cancelButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        cancelButton.setText("Cancel");
        cancelButton.setMaximumSize(new Dimension(120, 23));
        cancelButton.setPreferredSize(new Dimension(90, 23));
        cancelButton.addActionListener(new CancelListener(this));
        buttonPanel.add(cancelButton);

        buttonPanel.add(padLabelLeft);

        buttonPanel.add(padLabelRight);

        exportButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        exportButton.setText("Export");
        exportButton.setMaximumSize(new Dimension(120, 23));
        exportButton.setPreferredSize(new Dimension(90, 23));
        exportButton.addActionListener(new ExportListener(this));
        buttonPanel.add(exportButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Packs to the preferred size set in the constructor.
        pack();
    }

    // lets the user pick the export file; the offered file types depend on the selected resolution
    static void browseButtonActionPerformed(ExportImageDialog dialog, ActionEvent event) {
        // If the canvas has no elements, the button does nothing, so no path can be chosen for an
        // empty image.
        if (dialog.imagePanel.getElements().size() > 0) {
            // Opens at the last export path, which both this method and a finished export update.
            JFileChooser chooser = new JFileChooser(Main.lastExportPath);
            // With the accept-all filter turned off, the active filter is one of those added
            // below, so the description checks after approval find a match.
            chooser.setAcceptAllFileFilterUsed(false);
            // The selected resolution decides the offered types: JPG or PNG at 72 dpi, TIFF at 300
            // or 600 dpi, and SVG for a vector image.
            if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                chooser.addChoosableFileFilter(new ExtensionFileFilter("JPG", "JPG (*.JPG 72dpi)"));
                chooser.addChoosableFileFilter(new ExtensionFileFilter("PNG", "PNG (*.PNG 72dpi)"));
            } else if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                chooser.addChoosableFileFilter(new ExtensionFileFilter("TIFF", "TIFF (*.TIFF 300dpi)"));
            } else if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                chooser.addChoosableFileFilter(new ExtensionFileFilter("TIFF", "TIFF (*.TIFF 600dpi)"));
            } else if (dialog.dpiBox.getSelectedItem().equals("vector image")) {
                chooser.addChoosableFileFilter(new ExtensionFileFilter("SVG", "SVG (*.SVG)"));
            }
            if (chooser.showSaveDialog(dialog) == JFileChooser.APPROVE_OPTION) {
                String path = chooser.getSelectedFile().getPath();
                // The extension follows the prefix of the active filter's description and is
                // compared case-insensitively. So "plot" with the PNG filter becomes "plot.png",
                // while "plot.PNG" is kept.
                if (chooser.getFileFilter().getDescription().startsWith("PNG")) {
                    if (!path.toUpperCase().endsWith(".PNG")) {
                        path = path + ".png";
                    }
                } else if (chooser.getFileFilter().getDescription().startsWith("JPG")) {
                    if (!path.toUpperCase().endsWith(".JPG")) {
                        path = path + ".jpg";
                    }
                } else if (chooser.getFileFilter().getDescription().startsWith("TIFF")) {
                    if (!path.toUpperCase().endsWith(".TIFF")) {
                        path = path + ".tiff";
                    }
                } else if (chooser.getFileFilter().getDescription().startsWith("SVG")
                        && !path.toUpperCase().endsWith(".SVG")) {
                    path = path + ".svg";
                }
                // Remembered so that the next chooser starts here.
                Main.lastExportPath = path;
                // Only the text field is set. The resolution can still change afterwards, and the
                // export step checks the extension again against the resolution selected then.
                dialog.fileField.setText(path);
            }
        }
    }

    // recomputes the pixel size after the width was edited
    static void widthFieldKeyReleased(ExportImageDialog dialog, KeyEvent event) {
        // Both fields are parsed on every key release. A field that is empty or holds a partial
        // number such as "-" throws NumberFormatException, and the handler then returns with
        // widthPx, heightPx and aspectRatio unchanged.
        try {
            double width = Double.parseDouble(dialog.widthField.getText());
            double height = Double.parseDouble(dialog.heightField.getText());
            if (dialog.keepRatioBox.isSelected()) {
                // Example: an 800 by 600 canvas gives a ratio of 1.3333, so typing 400 gives a
                // height of 400 / 1.3333 = 300. The unrounded height, not the formatted text, is
                // used for the pixel conversion below.
                height = width / dialog.aspectRatio;
                dialog.heightField.setText(dialog.formatter.format(height));
            }
            // The ratio is recomputed from the values just used. With the box unchecked, the
            // freely typed pair becomes the ratio that later edits keep. A zero, such as the start
            // of "0.5", leaves the ratio as it was.
            if (width > 0 && height > 0) {
                dialog.aspectRatio = width / height;
            }
            // In pixels the typed values are used directly, and the int cast truncates, so 300.5
            // is stored as 300.
            if (dialog.unitBox.getSelectedItem().equals("pix") || dialog.unitBox.getSelectedItem().equals("vector image")) {
                dialog.widthPx = (int) width;
                dialog.heightPx = (int) height;
                return;
            }
            // Pixels are the typed value times dpi, divided by 2.54 for cm or 25.4 for mm, then
            // truncated. For example, 10 cm at 300 dpi is 10 * 300 / 2.54 = 1181.1, stored as
            // 1181, and 2 inch at 72 dpi is 144.
            if (dialog.unitBox.getSelectedItem().equals("cm")) {
                if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                    dialog.widthPx = (int) (width * 72.0 / 2.54);
                    dialog.heightPx = (int) (height * 72.0 / 2.54);
                    return;
                }
                if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                    dialog.widthPx = (int) (width * 300.0 / 2.54);
                    dialog.heightPx = (int) (height * 300.0 / 2.54);
                    return;
                }
                if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                    dialog.widthPx = (int) (width * 600.0 / 2.54);
                    dialog.heightPx = (int) (height * 600.0 / 2.54);
                    return;
                }
            } else if (dialog.unitBox.getSelectedItem().equals("mm")) {
                if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                    dialog.widthPx = (int) (width * 72.0 / 25.4);
                    dialog.heightPx = (int) (height * 72.0 / 25.4);
                    return;
                }
                if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                    dialog.widthPx = (int) (width * 300.0 / 25.4);
                    dialog.heightPx = (int) (height * 300.0 / 25.4);
                    return;
                }
                if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                    dialog.widthPx = (int) (width * 600.0 / 25.4);
                    dialog.heightPx = (int) (height * 600.0 / 25.4);
                    return;
                }
            } else if (dialog.unitBox.getSelectedItem().equals("inch")) {
                if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                    dialog.widthPx = (int) (width * 72.0);
                    dialog.heightPx = (int) (height * 72.0);
                    return;
                }
                if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                    dialog.widthPx = (int) (width * 300.0);
                    dialog.heightPx = (int) (height * 300.0);
                    return;
                }
                if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                    dialog.widthPx = (int) (width * 600.0);
                    dialog.heightPx = (int) (height * 600.0);
                }
            }
            return;
        } catch (NumberFormatException e) {
            return;
        }
    }

    // shows the current pixel size in the newly selected unit
    static void unitBoxItemStateChanged(ExportImageDialog dialog, ItemEvent event) {
        // Only the display changes: widthPx, heightPx and aspectRatio stay as they are, so
        // switching to another unit and back to pix shows the same pixel counts. The combo box
        // fires this handler for both the deselected and the newly selected item; both runs read
        // getSelectedItem and write the same text.
        if (dialog.unitBox.getSelectedItem().equals("pix")) {
            dialog.widthField.setText(String.valueOf(dialog.widthPx));
            dialog.heightField.setText(String.valueOf(dialog.heightPx));
            dialog.unitLabel.setText(" pix");
            return;
        }
        if (dialog.unitBox.getSelectedItem().equals("cm")) {
            if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                // Pixels are turned back into units as px / dpi * 2.54, so 800 px at 72 dpi shows
                // as 28.22 cm.
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 72.0 * 2.54));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 72.0 * 2.54));
            } else if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 300.0 * 2.54));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 300.0 * 2.54));
            } else if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 600.0 * 2.54));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 600.0 * 2.54));
            }
            dialog.unitLabel.setText(" cm");
            return;
        }
        if (dialog.unitBox.getSelectedItem().equals("mm")) {
            if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                // For example, 800 px at 72 dpi is 800 / 72 * 25.4 = 282.22 mm.
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 72.0 * 25.4));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 72.0 * 25.4));
            } else if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 300.0 * 25.4));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 300.0 * 25.4));
            } else if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 600.0 * 25.4));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 600.0 * 25.4));
            }
            dialog.unitLabel.setText(" mm");
            return;
        }
        if (dialog.unitBox.getSelectedItem().equals("inch")) {
            if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                // For example, 600 px at 300 dpi shows as 2, because the formatter drops trailing
                // zeros.
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 72.0));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 72.0));
            } else if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 300.0));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 300.0));
            } else if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 600.0));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 600.0));
            }
            dialog.unitLabel.setText(" inch");
        }
    }

    // recomputes the pixel size after the height was edited
    static void heightFieldKeyReleased(ExportImageDialog dialog, KeyEvent event) {
        // Works like the width handler with the roles swapped: the height drives and width =
        // height * aspectRatio. With a ratio of 1.3333, typing 300 writes 400 into the width
        // field. A parse failure returns with no state changed.
        try {
            double height = Double.parseDouble(dialog.heightField.getText());
            double width = Double.parseDouble(dialog.widthField.getText());
            if (dialog.keepRatioBox.isSelected()) {
                width = height * dialog.aspectRatio;
                dialog.widthField.setText(dialog.formatter.format(width));
            }
            if (width > 0 && height > 0) {
                dialog.aspectRatio = width / height;
            }
            if (dialog.unitBox.getSelectedItem().equals("pix") || dialog.unitBox.getSelectedItem().equals("vector image")) {
                dialog.widthPx = (int) width;
                dialog.heightPx = (int) height;
                return;
            }
            // Same conversion as in the width handler. For example, 5 mm at 600 dpi gives 5 * 600
            // / 25.4 = 118.1, stored as 118.
            if (dialog.unitBox.getSelectedItem().equals("cm")) {
                if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                    dialog.widthPx = (int) (width * 72.0 / 2.54);
                    dialog.heightPx = (int) (height * 72.0 / 2.54);
                    return;
                }
                if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                    dialog.widthPx = (int) (width * 300.0 / 2.54);
                    dialog.heightPx = (int) (height * 300.0 / 2.54);
                    return;
                }
                if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                    dialog.widthPx = (int) (width * 600.0 / 2.54);
                    dialog.heightPx = (int) (height * 600.0 / 2.54);
                    return;
                }
            } else if (dialog.unitBox.getSelectedItem().equals("mm")) {
                if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                    dialog.widthPx = (int) (width * 72.0 / 25.4);
                    dialog.heightPx = (int) (height * 72.0 / 25.4);
                    return;
                }
                if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                    dialog.widthPx = (int) (width * 300.0 / 25.4);
                    dialog.heightPx = (int) (height * 300.0 / 25.4);
                    return;
                }
                if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                    dialog.widthPx = (int) (width * 600.0 / 25.4);
                    dialog.heightPx = (int) (height * 600.0 / 25.4);
                    return;
                }
            } else if (dialog.unitBox.getSelectedItem().equals("inch")) {
                if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                    dialog.widthPx = (int) (width * 72.0);
                    dialog.heightPx = (int) (height * 72.0);
                    return;
                }
                if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                    dialog.widthPx = (int) (width * 300.0);
                    dialog.heightPx = (int) (height * 300.0);
                    return;
                }
                if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                    dialog.widthPx = (int) (width * 600.0);
                    dialog.heightPx = (int) (height * 600.0);
                }
            }
            return;
        } catch (NumberFormatException e) {
            return;
        }
    }

    // keeps the pixel size and shows it in the selected unit for the new resolution
    static void dpiBoxItemStateChanged(ExportImageDialog dialog, ItemEvent event) {
        // The stored pixel size is kept, so the physical size shown changes with the resolution:
        // 800 px shows as 28.22 cm at 72 dpi but as 3.39 cm at 600 dpi.
        if (dialog.unitBox.getSelectedItem().equals("pix")) {
            // In pixels the fields are rewritten from widthPx and heightPx, so a fractional value
            // typed earlier is replaced by its truncated pixel count.
            dialog.widthField.setText(String.valueOf(dialog.widthPx));
            dialog.heightField.setText(String.valueOf(dialog.heightPx));
            return;
        }
        if (dialog.unitBox.getSelectedItem().equals("cm")) {
            if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 72.0 * 2.54));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 72.0 * 2.54));
                return;
            }
            if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 300.0 * 2.54));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 300.0 * 2.54));
                return;
            }
            if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 600.0 * 2.54));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 600.0 * 2.54));
                return;
            }
        } else if (dialog.unitBox.getSelectedItem().equals("mm")) {
            if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 72.0 * 25.4));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 72.0 * 25.4));
                return;
            }
            if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 300.0 * 25.4));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 300.0 * 25.4));
                return;
            }
            if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 600.0 * 25.4));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 600.0 * 25.4));
                return;
            }
        } else if (dialog.unitBox.getSelectedItem().equals("inch")) {
            if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 72.0));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 72.0));
                return;
            }
            if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 300.0));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 300.0));
                return;
            }
            if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                dialog.widthField.setText(dialog.formatter.format(dialog.widthPx / 600.0));
                dialog.heightField.setText(dialog.formatter.format(dialog.heightPx / 600.0));
            }
        }
    }

    /**
     * Nothing is written, and the pixel size is discarded along with the dialog.
     * Main.lastExportPath still keeps any path the chooser already stored.
     */
    static void cancelButtonActionPerformed(ExportImageDialog dialog, ActionEvent event) {
        dialog.dispose();
    }

    // validates the input and writes the image in the format matching the selected resolution
    static void exportButtonActionPerformed(ExportImageDialog dialog, ActionEvent event) {
        // All three checks run before any message is built, so the error dialog lists every
        // failing field at once. For example, an empty file and a bad width give two lines.
        boolean widthValid = InputValidator.isPositiveNumber(dialog.widthField);
        boolean heightValid = InputValidator.isPositiveNumber(dialog.heightField);
        boolean fileEmpty = InputValidator.isEmpty(dialog.fileField);
        StringBuffer buffer = new StringBuffer();
        if (fileEmpty) {
            buffer.append("Export File : Please choose an export file\n");
        }
        if (!widthValid) {
            buffer.append("Width : should be a positive number \n");
        }
        if (!heightValid) {
            buffer.append("Height : should be a positive number \n");
        }
        // The export reads widthPx and heightPx, which only the constructor and the key handlers
        // set. The field text is validated here but not converted again.
        if (!fileEmpty && widthValid && heightValid) {
            String text = dialog.fileField.getText();
            // The missing extension is added first, so the existence check below looks at the file
            // that is written.
            if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                if (!text.toLowerCase().endsWith("png") && !text.toUpperCase().endsWith(".JPG")) {
                    text = text + ".jpg";
                }
            } else if (dialog.dpiBox.getSelectedItem().equals("300 dpi") || dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                if (!text.toUpperCase().endsWith(".TIFF")) {
                    text = text + ".tiff";
                }
            } else if (dialog.dpiBox.getSelectedItem().equals("vector image")) {
                if (!text.toUpperCase().endsWith(".SVG")) {
                    text = text + ".svg";
                }
            }
            // java.io.File resolves a path without a folder against the working directory.
            File file = new File(text);
            int answer = JOptionPane.YES_OPTION;
            // A missing file is first created empty. If that fails, the error is logged but answer
            // stays YES, so the export still runs.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    Logger.getLogger(ExportImageDialog.class.getName()).log(Level.SEVERE, null, e);
                }
            } else {
                // Choosing No or closing the box gives a non-YES answer, so nothing is written and
                // the dialog stays open for another path.
                answer = JOptionPane.showConfirmDialog(dialog, "Image file already exists.Would you like to overwrite it?",
                        "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null);
            }
            if (answer == JOptionPane.YES_OPTION) {
                // The format name chosen here is passed to ImageCanvas.exportImage together with
                // the stored pixel size. At 72 dpi, the same lowercase png test used above chooses
                // PNG over JPG.
                if (dialog.dpiBox.getSelectedItem().equals("72 dpi")) {
                    if (text.toLowerCase().endsWith("png")) {
                        dialog.imagePanel.exportImage(dialog.widthPx, dialog.heightPx, text, "PNG");
                    } else {
                        dialog.imagePanel.exportImage(dialog.widthPx, dialog.heightPx, text, "JPG");
                    }
                } else if (dialog.dpiBox.getSelectedItem().equals("300 dpi")) {
                    dialog.imagePanel.exportImage(dialog.widthPx, dialog.heightPx, text, "TIFF300dpi");
                } else if (dialog.dpiBox.getSelectedItem().equals("600 dpi")) {
                    dialog.imagePanel.exportImage(dialog.widthPx, dialog.heightPx, text, "TIFF600dpi");
                } else if (dialog.dpiBox.getSelectedItem().equals("vector image")) {
                    dialog.imagePanel.exportImage(dialog.widthPx, dialog.heightPx, text, "SVG");
                }
                // The stored path includes any extension added above.
                Main.lastExportPath = text;
                // The dialog stays open after a successful export.
                JOptionPane.showMessageDialog(dialog, "Image export to  " + text + "  successfully !");
            }
            // Returning here means the error dialog below is shown only for invalid input.
            return;
        }
        // A confirm dialog with DEFAULT_OPTION acts as an error box with a single button, showing
        // one line for each failed check.
        JOptionPane.showConfirmDialog(dialog, buffer.toString(), "Parameter Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null);
    }
}
