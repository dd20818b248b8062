/*
 * Builds the batch prediction window: a check-box kinase tree on the left, a sequence file list
 * feeding a result file list, and option and console panels below. Add File fills selectedFiles
 * and sequenceListModel in the same order, so one index names the same file in both; Remove,
 * Remove All and Clear keep that pairing. Item listeners copy the organism and format choices into
 * organismCode and format as they change, while the threshold is read only when Submit is pressed.
 * Submit checks for files, an export folder and at least one checked kinase, then starts a
 * BatchPredictThread with this frame, the kinase path strings and the threshold text.
 */
package gui.igps;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Enumeration;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.tree.TreeNode;

/**
 * Batch Predictor
 */

public final class BatchPredictorFrame extends JFrame {
    /*
     * Kinase Tree
     */
    KinaseTreeBuilder kinaseData = new KinaseTreeBuilder();

    /**
     * Field initializers run in declaration order, so kinaseData must stay declared above this
     * line; if it moved below, these calls would run on a null builder.
     */
    LinkedList kinases = kinaseData.getFamilies();

    /**
     * Submit walks this root, so Clear replaces the root and the JTree together to keep what is
     * shown and what is submitted the same.
     */
    gui.CheckNode kinaseTreeRoot = kinaseData.buildTree();

    /*
     * Selected sequence files
     */

    LinkedList selectedFiles = new LinkedList();

    /**
     * Typed alias of resultList's model, set once in the constructor; in this class it is only
     * ever cleared, by Clear.
     */
    DefaultListModel resultListModel;

    /**
     * Holds each added file's absolute path as a String, index-aligned with selectedFiles.
     */
    DefaultListModel sequenceListModel;

    /*
     * Organism Code
     */

    String organismCode = "hs";

    /*
     * Sequence Format
     */

    String format = "PhosPep";

    /**
     * Its first item, "PhosPep", matches the initial value of format, so format is correct before
     * any selection event fires.
     */
    JComboBox formatBox;

    private JLabel formatLabel;

    JComboBox interactionBox;

    private JLabel interactionLabel;

    private JLabel arrowLabel;

    JTree kinaseTree;

    JScrollPane treeScrollPane;

    private JPanel inputPanel;

    private JPanel mainPanel;

    private JLabel organismLabel;

    private JButton removeAllButton;

    private JButton removeButton;

    private JButton exportButton;

    private JPanel exportPanel;

    JList resultList;

    private JLabel exportFolderLabel;

    private JPanel resultPanel;

    private JScrollPane resultScrollPane;

    JTextField exportFolderField;

    private JPanel sequenceButtonPanel;

    JList sequenceList;

    private JPanel sequencePanel;

    private JScrollPane sequenceScrollPane;

    /**
     * Its first item, "H. sapiens", matches the default organismCode "hs", so no event is needed
     * for the default.
     */
    JComboBox organismBox;

    /**
     * Package-visible like the other fields without a modifier, so code in the same package, such
     * as BatchPredictThread which receives this frame, can reach it.
     */
    JButton submitButton;

    /**
     * Has no listener; its current text is read when Submit is pressed.
     */
    JComboBox thresholdBox;

    private JLabel thresholdLabel;

    private JPanel optionsPanel;

    /** Creates a new instance of BatchPredictorFrame */
    public BatchPredictorFrame() {
        // pack() at the end of the constructor sizes the window from this preferred size; the
        // minimum size set below keeps it at least 800 by 600.
        setPreferredSize(new Dimension(960, 600));
        new ButtonGroup();
        treeScrollPane = new JScrollPane();
        // Uses the root built by the field initializers, which run before the constructor body.
        kinaseTree = new JTree(kinaseTreeRoot);
        mainPanel = new JPanel();
        inputPanel = new JPanel();
        sequencePanel = new JPanel();
        sequenceScrollPane = new JScrollPane();
        sequenceList = new JList();
        sequenceButtonPanel = new JPanel();
        removeAllButton = new JButton();
        removeButton = new JButton();
        addFileButton = new JButton();
        arrowLabel = new JLabel();
        resultPanel = new JPanel();
        resultScrollPane = new JScrollPane();
        resultList = new JList();
        exportPanel = new JPanel();
        exportFolderLabel = new JLabel();
        exportFolderField = new JTextField();
        exportButton = new JButton();
        southPanel = new JPanel();
        optionsPanel = new JPanel();
        organismLabel = new JLabel();
        organismBox = new JComboBox();
        formatLabel = new JLabel();
        formatBox = new JComboBox();
        thresholdLabel = new JLabel();
        thresholdBox = new JComboBox();
        interactionLabel = new JLabel();
        interactionBox = new JComboBox();
        consolePanel = new JPanel();
        clearButton = new JButton();
        submitButton = new JButton();
        // DISPOSE_ON_CLOSE releases only this frame rather than exiting the JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(" Batch Predictor");
        setIconImage(gui.AppConfig.iconImage);
        setMinimumSize(new Dimension(800, 600));
        treeScrollPane.setBorder(BorderFactory.createTitledBorder(null, "PKs",javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, 
                javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", java.awt.Font.BOLD, 14)));
        treeScrollPane.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
        treeScrollPane.setPreferredSize(new Dimension(240, 500));
        // Clear repeats this same tree setup on its new tree, so any change made here has to be
        // copied there.
        kinaseTree.setCellRenderer(new gui.CheckRenderer());
        kinaseTree.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        kinaseTree.putClientProperty("JTree.lineStyle", "Angled");
        kinaseTree.setShowsRootHandles(true);
        kinaseTree.addMouseListener(new gui.NodeSelectionListener(kinaseTree));
        kinaseTree.setBorder(BorderFactory.createLoweredBevelBorder());
        // expandRow counts only visible rows, so expanding row 1 first shifts which node row 10
        // refers to; both calls must keep this order, here and in Clear.
        kinaseTree.expandRow(1);
        kinaseTree.expandRow(10);
        kinaseTree.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
        treeScrollPane.setViewportView(kinaseTree);

        getContentPane().add(treeScrollPane, BorderLayout.WEST);

        mainPanel.setLayout(new BorderLayout());

        inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.LINE_AXIS));

        sequencePanel.setBorder(BorderFactory.createTitledBorder(null, "Sequence File List",
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", java.awt.Font.BOLD, 14)));
        sequencePanel.setMinimumSize(new Dimension(250, 82));
        sequencePanel.setPreferredSize(new Dimension(250, 225));
        sequencePanel.setLayout(new BorderLayout());

        sequenceList.setModel(new DefaultListModel());
        // The cast holds because the model was set to a DefaultListModel on the line above; the
        // field keeps a typed reference for adding and removing items.
        sequenceListModel = (DefaultListModel) sequenceList.getModel();
        sequenceList.addMouseListener(new java.awt.event.MouseAdapter() {
            public final void mouseClicked(java.awt.event.MouseEvent e) {
                // A left double-click with a selection opens the selected entry, an absolute file
                // path, in a text viewer window.
                if (javax.swing.SwingUtilities.isLeftMouseButton(e)
                        && e.getClickCount() == 2 && !sequenceList.isSelectionEmpty()) {
                	String fastaPath = String.valueOf(sequenceList.getSelectedValue());
                    gui.AppConfig.showWindow(new gui.TextViewerFrame("Sequence File", fastaPath));
                }
            }
        });
        sequenceScrollPane.setViewportView(sequenceList);

        sequencePanel.add(sequenceScrollPane, BorderLayout.CENTER);

        sequenceButtonPanel.setPreferredSize(new Dimension(251, 30));
        sequenceButtonPanel.setLayout(new GridBagLayout());

        removeAllButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        removeAllButton.setText("Remove All");
        removeAllButton.setMaximumSize(new Dimension(200, 23));
        removeAllButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                // Remove all sequence files

                sequenceList.removeAll();
                // JList.removeAll works on child components, so the entries go through the model;
                // selectedFiles is replaced at the same time so both lists end up empty together.
                sequenceListModel.removeAllElements();
                selectedFiles = new LinkedList();
            }
        });

        sequenceButtonPanel.add(removeAllButton, new GridBagConstraints());

        removeButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        removeButton.setText("Remove");
        removeButton.setMaximumSize(new Dimension(200, 23));
        removeButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                // Remove selected sequence file

                if (sequenceList.isSelectionEmpty()) {
                    // With no selection, a warning is shown and neither list changes.
                    JOptionPane.showMessageDialog(null,
                            "Please select a sequence file .",
                            "Warning",
                            JOptionPane.WARNING_MESSAGE);
                } else {
                    // getSelectedIndex gives the lowest selected index, so with several rows
                    // selected only that one is removed; the same index is removed from
                    // selectedFiles because both lists keep the same order.
                    int selectedIndex = sequenceList.getSelectedIndex();
                    sequenceListModel.removeElementAt(selectedIndex);
                    selectedFiles.remove(selectedIndex);
                }
            }
        });

        sequenceButtonPanel.add(removeButton, new GridBagConstraints());

        addFileButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        addFileButton.setText("Add File");
        addFileButton.setMaximumSize(new Dimension(200, 23));
        addFileButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                // Add sequence file

                JFileChooser fc = new JFileChooser(gui.AppConfig.currentDirectory);
                fc.setMultiSelectionEnabled(true);

                // The dialog blocks until closed; files are added only when the user approves.
                int result = fc.showOpenDialog(BatchPredictorFrame.this);
                if (result == JFileChooser.APPROVE_OPTION) {
                    File[] files = fc.getSelectedFiles();
                    for (int i = 0; i < files.length; i++) {
                        File cur_file = files[i];
                        // File.equals compares path names, so a file already listed is reported
                        // and skipped while the rest of the selection is still processed; choosing
                        // a.fa and b.fa when a.fa is listed warns about a.fa and adds only b.fa.
                        if (selectedFiles.contains(cur_file)) {
                            JOptionPane.showMessageDialog(null,
                                    cur_file.getName()+" already exists.",
                                    "Warning",
                                    JOptionPane.WARNING_MESSAGE);
                        } else {
                            selectedFiles.add(cur_file);
                            sequenceListModel.addElement(
                                    cur_file.getAbsolutePath());
                            // Each added file overwrites the export folder with its own parent
                            // directory, so after a multi-file add the field shows the last file's
                            // folder, replacing any folder picked earlier.
                            exportFolderField.setText(cur_file.getParent());
                            // Update current directory

                            gui.AppConfig.currentDirectory = cur_file.getAbsolutePath();
                        }
                    }
                }
            }
        });

        sequenceButtonPanel.add(addFileButton, new GridBagConstraints());

        sequencePanel.add(sequenceButtonPanel, BorderLayout.SOUTH);

        inputPanel.add(sequencePanel);

        arrowLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 18));
        arrowLabel.setText(">>");
        inputPanel.add(arrowLabel);

        resultPanel.setBorder(BorderFactory.createTitledBorder(null,"Result File List",
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", java.awt.Font.BOLD, 14)));
        resultPanel.setLayout(new BorderLayout());

        resultList.setModel(new DefaultListModel());
        // Typed alias that Clear uses to empty the result list.
        resultListModel = (DefaultListModel) resultList.getModel();
        resultList.addMouseListener(new java.awt.event.MouseAdapter() {
            public final void mouseClicked(java.awt.event.MouseEvent e) {
                // A left double-click opens the selected result entry in a text viewer, the same
                // way as the sequence list.
                if (javax.swing.SwingUtilities.isLeftMouseButton(e)
                        && e.getClickCount() == 2 && !resultList.isSelectionEmpty()) {
                	String predictionPath = String.valueOf(resultList.getSelectedValue());
                    gui.AppConfig.showWindow(new gui.TextViewerFrame("Prediction Results",predictionPath));
                }
            }
        });

        resultScrollPane.setViewportView(resultList);

        resultPanel.add(resultScrollPane, BorderLayout.CENTER);

        exportPanel.setPreferredSize(new Dimension(100, 30));
        exportPanel.setLayout(new GridBagLayout());

        exportFolderLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        exportFolderLabel.setText("Export Folder ");
        exportPanel.add(exportFolderLabel, new GridBagConstraints());

        exportFolderField.setBorder(BorderFactory.createLineBorder(
                new java.awt.Color(0, 0, 0)));
        exportFolderField.setMaximumSize(new Dimension(500, 23));
        exportFolderField.setMinimumSize(new Dimension(200, 23));
        exportFolderField.setPreferredSize(new Dimension(300, 23));
        exportPanel.add(exportFolderField, new GridBagConstraints());

        exportButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        exportButton.setText(">>");
        exportButton.setMaximumSize(new Dimension(60, 23));
        exportButton.setPreferredSize(new Dimension(60, 23));
        exportButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                // Choose export folder
                JFileChooser fc = new JFileChooser(gui.AppConfig.currentDirectory);
                // Only directories can be picked; cancelling leaves the field unchanged.
                fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                if (fc.showOpenDialog(BatchPredictorFrame.this) == JFileChooser.APPROVE_OPTION) {
                    exportFolderField.setText(fc.getSelectedFile().getAbsolutePath());
                }
            }
        });

        exportPanel.add(exportButton, new GridBagConstraints());

        resultPanel.add(exportPanel, BorderLayout.PAGE_END);

        inputPanel.add(resultPanel);

        mainPanel.add(inputPanel, BorderLayout.CENTER);

        southPanel.setMaximumSize(new Dimension(2000, 80));
        southPanel.setPreferredSize(new Dimension(600, 80));
        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.LINE_AXIS));

        optionsPanel.setBorder(BorderFactory.createTitledBorder(null, "Options",javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", java.awt.Font.BOLD, 14)));
        optionsPanel.setMaximumSize(new Dimension(1000, 100));
        optionsPanel.setMinimumSize(new Dimension(300, 60));
        optionsPanel.setPreferredSize(new Dimension(300, 100));
        // Two rows of four cells hold the four label and combo-box pairs in the order they are
        // added.
        optionsPanel.setLayout(new GridLayout(2, 4));

        organismLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        organismLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        organismLabel.setText("Organism ");
        optionsPanel.add(organismLabel);

        organismBox.setModel(new DefaultComboBoxModel(new String[]{"H. sapiens", "M. musculus", "D. melanogaster", "C. elegans", "S. cerevisiae"}));
        organismBox.setMaximumSize(new Dimension(500, 23));
        organismBox.setMinimumSize(new Dimension(90, 19));
        organismBox.setPreferredSize(new Dimension(90, 21));
        // ItemListener fires for both the deselected and the newly selected item; each call reads
        // the current selection, so both calls set the same code.
        organismBox.addItemListener(new ItemListener() {
            public final void itemStateChanged(ItemEvent e) {
                // Set organism

                if (organismBox.getSelectedItem().equals("H. sapiens")) {
                    organismCode = "hs";
                } else if (organismBox.getSelectedItem().equals("M. musculus")) {
                    organismCode = "mm";
                } else if (organismBox.getSelectedItem().equals("D. melanogaster")) {
                    organismCode = "dm";
                } else if (organismBox.getSelectedItem().equals("C. elegans")) {
                    organismCode = "ce";
                } else if (organismBox.getSelectedItem().equals("S. cerevisiae")) {
                    organismCode = "sc";
                }
            }
        });

        optionsPanel.add(organismBox);

        formatLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        formatLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        formatLabel.setText("Format ");
        optionsPanel.add(formatLabel);

        formatBox.setModel(new DefaultComboBoxModel(new String[]{"PhosPep", "ELM", "FASTA"}));
        formatBox.setMaximumSize(new Dimension(200, 23));
        formatBox.setPreferredSize(new Dimension(70, 21));
        formatBox.addItemListener(new ItemListener() {
            public final void itemStateChanged(ItemEvent e) {
                // format holds the item text unchanged, one of "PhosPep", "ELM" or "FASTA".
                format = String.valueOf(formatBox.getSelectedItem());
            }
        });
        optionsPanel.add(formatBox);

        thresholdLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        thresholdLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        thresholdLabel.setText("Threshold ");
        optionsPanel.add(thresholdLabel);

        thresholdBox.setModel(new DefaultComboBoxModel(new String[]{"High", "Medium", "Low", "All"}));
        // Index 2 makes "Low" the default threshold.
        thresholdBox.setSelectedIndex(2);
        thresholdBox.setMaximumSize(new Dimension(200, 23));
        thresholdBox.setPreferredSize(new Dimension(70, 21));
        optionsPanel.add(thresholdBox);

        interactionLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        interactionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        interactionLabel.setText("Interaction ");
        optionsPanel.add(interactionLabel);

        interactionBox.setModel(new DefaultComboBoxModel(new String[]{"Exp./String", "Exp."}));
        interactionBox.setMaximumSize(new Dimension(200, 23));
        interactionBox.setPreferredSize(new Dimension(70, 21));
        optionsPanel.add(interactionBox);

        southPanel.add(optionsPanel);

        consolePanel.setBorder(BorderFactory.createTitledBorder( null, "Console",
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", java.awt.Font.BOLD, 14)));
        consolePanel.setMaximumSize(new Dimension(1000, 80));
        consolePanel.setMinimumSize(new Dimension(110, 60));
        consolePanel.setPreferredSize(new Dimension(110, 80));
        // Two rows of two cells; only the Clear and Submit buttons are added, in that order.
        consolePanel.setLayout(new GridLayout(2, 2));

        clearButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        clearButton.setText("Clear");
        clearButton.setMaximumSize(new Dimension(400, 23));
        clearButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                // Clear empties both lists, the export folder and selectedFiles, then rebuilds the
                // kinase tree so every check mark is reset.
                sequenceList.removeAll();
                resultListModel.removeAllElements();
                sequenceListModel.removeAllElements();
                exportFolderField.setText("");
                selectedFiles = new LinkedList();
                // A fresh root from the builder replaces the old one, so Submit walks the new,
                // unchecked tree.
                kinaseTreeRoot = kinaseData.buildTree();
                // The new JTree needs the same renderer, selection mode, line style, listener and
                // expansion as the constructor's tree, since none of them carry over from the old
                // one.
                kinaseTree = new JTree(kinaseTreeRoot);
                kinaseTree.setCellRenderer(new gui.CheckRenderer());
                kinaseTree.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
                kinaseTree.putClientProperty("JTree.lineStyle", "Angled");
                kinaseTree.setShowsRootHandles(true);
                ToolTipManager.sharedInstance().registerComponent(kinaseTree);
                kinaseTree.addMouseListener(new gui.NodeSelectionListener(kinaseTree));
                kinaseTree.setBorder(BorderFactory.createLoweredBevelBorder());
                // Adding the new tree to the viewport replaces the old tree as its view.
                treeScrollPane.getViewport().add(kinaseTree);
                kinaseTree.expandRow(1);
                kinaseTree.expandRow(10);
            }
        });
        consolePanel.add(clearButton);

        submitButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        submitButton.setText("Submit");
        submitButton.setMaximumSize(new Dimension(400, 23));
        submitButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                try {
                    // Disable submit button; it is re-enabled on invalid input
                    submitButton.setEnabled(false);
                    // Each failed check re-enables the button before warning and returning; after
                    // a successful start the button stays disabled, since nothing in this class
                    // turns it back on along that path.
                    if (selectedFiles.size() == 0) {
                        submitButton.setEnabled(true);
                        JOptionPane.showMessageDialog(null,
                                "Please choose one or more sequence files. ",
                                "Warning", JOptionPane.WARNING_MESSAGE);
                        return;
                    }
                    // Only an empty field is rejected; whether the text names an existing folder
                    // is not checked here.
                    if (exportFolderField.getText().equals("")) {
                        submitButton.setEnabled(true);
                        JOptionPane.showMessageDialog(null,
                                "Please choose a prediction export folder. ",
                                "Warning", JOptionPane.WARNING_MESSAGE);
                        return;
                    }
                    // Get Kinase Name

                    LinkedList kinaseList = new LinkedList();
                    boolean kinaseChosen = false;
                    // The breadth-first walk visits every node including the root, so each checked
                    // node at any level adds one entry to kinaseList.
                    for (Enumeration treeEnum =
                            kinaseTreeRoot.breadthFirstEnumeration();
                            treeEnum.hasMoreElements();) {
                        gui.CheckNode node = (gui.CheckNode) treeEnum.nextElement();
                        if (node.isSelected()) {
                            StringBuffer sb = new StringBuffer("");
                            // skip the first two nodes of the path
                            TreeNode[] tp = node.getPath();
                            // Path element 0 is the root and element 1 the level below it; from
                            // index 2 on, names are joined with a trailing slash, so a checked
                            // node whose path is root, A, B, C gives "B/C/", and a checked node at
                            // depth 0 or 1 adds an empty string.
                            for (int i = 2; i < tp.length; i++) {
                                sb.append(tp[i].toString() + "/");
                                // This becomes true as soon as any checked node sits at depth 2
                                // or deeper, leaf or not.
                                kinaseChosen = true;
                            }
                            kinaseList.add(sb.toString());
                        }
                    }
                    // The thread starts only when some checked node lies at depth 2 or deeper;
                    // kinaseList is passed as built, empty strings included.
                    if (kinaseChosen) {
                        // The threshold is passed as its display text, "Low" by default.
                        String threshold = String.valueOf(thresholdBox.getSelectedItem());
                        (new BatchPredictThread(
                                BatchPredictorFrame.this,
                                kinaseList,
                                threshold
                                )).start();
                    } else {
                        submitButton.setEnabled(true);
                        JOptionPane.showMessageDialog(null,
                                "Please choose one or more kinases ! ",
                                "Warning", JOptionPane.WARNING_MESSAGE);
                    }
                } catch (HeadlessException he) {
                    submitButton.setEnabled(true);
                }
            }
        });
        consolePanel.add(submitButton);

        southPanel.add(consolePanel);

        mainPanel.add(southPanel, BorderLayout.SOUTH);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // Sizes the frame from the preferred sizes set above, 960 by 600 for the frame itself.
        pack();
    }

    /**
     * Declared after the constructor but still assigned there, since field position does not
     * affect the constructor body.
     */
    private JButton addFileButton;

    private JButton clearButton;

    private JPanel consolePanel;

    private JPanel southPanel;
}
