/*
 * Builds and drives the main window of a kinase-substrate prediction tool: a checkable kinase tree
 * on the left, a results table above a sequence input area, option combos and console buttons
 * below, and a File/Tools/Help menu bar. The constructor creates every widget, lays it out and
 * hands each listener object the frame. The static handlers take that frame as their first
 * argument and read or replace its package-visible state: organism, format, interactionType,
 * results, motifs, treeRoot and the table and tree widgets. Submit turns the checked tree nodes
 * into path strings and starts a SiteSearchThread. Export and Network refuse to run while results
 * is empty, and Clear resets the input, results, table and tree together.
 */
package gui.igps;

import com.install4j.api.launcher.ApplicationLauncher;

import gui.AboutDialog;
import gui.AcknowledgementDialog;
import gui.AppConfig;
import gui.BrowserLauncher;
import gui.CheckNode;
import gui.CheckRenderer;
import gui.ContactDialog;
import gui.ExtensionFileFilter;
import gui.NodeSelectionListener;
import gui.PredictionGroup;
import gui.export.DOGFrame;
import gui.export.ResultVisualizer;
import gui.pathnet.PNCFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

public class iGPSFrame extends JFrame
{
	/**
	 * Public and static, so other classes can reach them without a frame instance; each ends in a
	 * slash, so appending a file name needs no separator.
	 */
	public static String dataDir="data/";
	public static String blastDir="blast/";

	/**
	 * Eleven headers; the initial data array, resetTable's new String[rowNum][11] and the column
	 * indices 3 to 8 widened below all depend on this count and order.
	 */
	String[] columnNames=new String[]{"Position", "Code", "Peptide", "Matched ID",
		"Gene Name", "Kinase ID", "Kinase Name", "Interaction", "Predictor", "Score", "Cutoff"};
	/**
	 * Twenty empty placeholder rows for the first display; the cells are null, so the table shows
	 * them blank until results arrive.
	 */
	private String[][] tableData=new String[20][11];

	/**
	 * Export and Network both refuse to run while this list is empty, and Clear swaps in a new
	 * empty list; it is handed unchanged to ResultWriter and NetworkBuilder.
	 */
	LinkedList<PredictionGroup> results=new LinkedList<PredictionGroup>();

	/**
	 * Field initializers run in textual order, so treeBuilder must be declared before the two fields
	 * that call it. All three are set before the constructor body uses treeRoot.
	 */
	KinaseTreeBuilder treeBuilder=new KinaseTreeBuilder();
	LinkedList<DatabaseEntry> kinaseList=treeBuilder.getFamilies();
	CheckNode treeRoot=treeBuilder.buildTree();

	/**
	 * Two-letter organism code kept in step with organismCombo; "hs" matches "H. sapiens", which a
	 * DefaultComboBoxModel built from a non-empty array selects at start.
	 */
	String organism="hs";
	/**
	 * Mirrors formatCombo's text and is updated both by the format handler and by the Example
	 * button.
	 */
	String format="PhosPep";
	/**
	 * Example-button counter: it runs 1, 2, 3 and is reset to 0 at 3, so the next click starts
	 * again at 1.
	 */
	int exampleStep=0;
	/**
	 * Mirrors interactionCombo, but Export and Network read the combo directly rather than this
	 * field.
	 */
	String interactionType="Exp./String";
	/**
	 * Raw list handed to ResultVisualizer by every visualize menu item; this class only reads it.
	 */
	LinkedList motifs=new LinkedList();
    private JMenuItem aboutItem;
    private JMenuItem acknowledgementItem;
    /**
     * Widgets declared without private are package-visible, so other classes in gui.igps can read
     * or replace them.
     */
    JMenuItem displayAllItem;
    private JMenuItem batchPredictorItem;
    private JButton clearButton;
    private JPanel consolePanel;
    private JMenuItem contactItem;
    private JPanel controlPanel;
    private JMenuItem copySelectedItem;
    private JMenuItem dogItem;
    private JMenuItem epndbItem;
    JButton exampleButton;
    private JMenuItem exitItem;
    private JMenuItem exportItem;
    private JMenuItem exportPopupItem;
    private JMenu fileMenu;
    JComboBox formatCombo;
    private JLabel formatLabel;
    private JMenu helpMenu;
    private JMenuItem copyItem;
    private JMenuItem pasteItem;
    private JPopupMenu textPopup;
    private JScrollPane textScroll;
    private JMenuItem selectAllTextItem;
    JTextArea inputArea;
    JComboBox interactionCombo;
    private JLabel interactionLabel;
    JTree kinaseTree;
    JScrollPane treeScroll;
    private JMenuItem mailingListItem;
    private JPanel mainPanel;
    private JMenuBar menuBar;
    private JButton networkButton;
    JMenuItem outputFolderItem;
    private JMenuItem pncItem;
    JPopupMenu tablePopup;
    private JLabel organismLabel;
    JScrollPane tableScroll;
    JTable resultTable;
    private JMenuItem selectAllItem;
    JComboBox organismCombo;
    JSplitPane splitPane;
    JButton submitButton;
    JComboBox thresholdCombo;
    private JLabel thresholdLabel;
    private JPanel optionsPanel;
    private JMenu toolsMenu;
    JMenuItem display10Item;
    JMenuItem display20Item;
    JMenuItem display50Item;
    private JMenuItem updateItem;
    JMenu visualizeMenu;
    JMenuItem visualizeItem;

    /**
     * Every widget is created first and then configured in on-screen order; pack runs only after
     * the whole hierarchy and menu bar are attached, so the sizes it computes cover everything.
     */
    public iGPSFrame()
    {
        this.setPreferredSize(new Dimension(1024, 720));
        // Alias of this that is passed to each listener object; the static handlers below receive
        // the frame this way instead of using an implicit this.
        final iGPSFrame frame = this;
        tablePopup = new JPopupMenu();
        selectAllItem = new JMenuItem();
        copySelectedItem = new JMenuItem();
        exportPopupItem = new JMenuItem();
        visualizeItem = new JMenuItem();
        visualizeMenu = new JMenu();
        display10Item = new JMenuItem();
        display20Item = new JMenuItem();
        display50Item = new JMenuItem();
        displayAllItem = new JMenuItem();
        outputFolderItem = new JMenuItem();
        textPopup = new JPopupMenu();
        pasteItem = new JMenuItem();
        copyItem = new JMenuItem();
        selectAllTextItem = new JMenuItem();
        mainPanel = new JPanel();
        controlPanel = new JPanel();
        optionsPanel = new JPanel();
        organismLabel = new JLabel();
        organismCombo = new JComboBox();
        formatLabel = new JLabel();
        formatCombo = new JComboBox();
        thresholdLabel = new JLabel();
        thresholdCombo = new JComboBox();
        interactionLabel = new JLabel();
        interactionCombo = new JComboBox();
        consolePanel = new JPanel();
        exampleButton = new JButton();
        clearButton = new JButton();
        networkButton = new JButton();
        submitButton = new JButton();
        splitPane = new JSplitPane();
        tableScroll = new JScrollPane();
        resultTable = new JTable();
        textScroll = new JScrollPane();
        inputArea = new JTextArea();
        treeScroll = new JScrollPane();
        // treeRoot is already set by the field initializers, so the tree can be built here before
        // any other setup.
        kinaseTree = new JTree(treeRoot);
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        exportItem = new JMenuItem();
        exitItem = new JMenuItem();
        toolsMenu = new JMenu();
        batchPredictorItem = new JMenuItem();
        dogItem = new JMenuItem();
        pncItem = new JMenuItem();
        epndbItem = new JMenuItem();
        helpMenu = new JMenu();
        acknowledgementItem = new JMenuItem();
        contactItem = new JMenuItem();
        updateItem = new JMenuItem();
        mailingListItem = new JMenuItem();
        aboutItem = new JMenuItem();

        selectAllItem.setText("Select All");
        // Each popup and menu item gets its own listener object constructed with the frame; the
        // Export item in the File menu and the one in this popup each get their own
        // ExportResultRelay.
        selectAllItem.addActionListener(new SelectAllTableRelay(frame));
        tablePopup.add(selectAllItem);

        copySelectedItem.setText("Copy Selected");
        copySelectedItem.addActionListener(new CopySelectedRelay(frame));
        tablePopup.add(copySelectedItem);

        exportPopupItem.setText("Export Result");
        exportPopupItem.addActionListener(new ExportResultRelay(frame));
        tablePopup.add(exportPopupItem);

        visualizeItem.setText("Visualize");
        visualizeItem.addActionListener(new VisualizeRelay(frame));
        tablePopup.add(visualizeItem);

        visualizeMenu.setText("Visualize");

        display10Item.setText("Display first 10");
        display10Item.addActionListener(new Display10Relay(frame));
        visualizeMenu.add(display10Item);

        display20Item.setText("Display first 20");
        display20Item.addActionListener(new Display20Relay(frame));
        visualizeMenu.add(display20Item);

        display50Item.setText("Display first 50");
        display50Item.addActionListener(new Display50Relay(frame));
        visualizeMenu.add(display50Item);

        displayAllItem.setText("Display All");
        displayAllItem.addActionListener(new DisplayAllRelay(frame));
        visualizeMenu.add(displayAllItem);

        outputFolderItem.setText("Output to Folder");
        outputFolderItem.addActionListener(new OutputFolderRelay(frame));
        visualizeMenu.add(outputFolderItem);

        tablePopup.add(visualizeMenu);

        pasteItem.setText("Paste");
        pasteItem.addActionListener(new PasteRelay(frame));
        textPopup.add(pasteItem);

        copyItem.setText("Copy");
        copyItem.addActionListener(new CopyRelay(frame));
        textPopup.add(copyItem);

        selectAllTextItem.setText("Select All");
        selectAllTextItem.addActionListener(new SelectAllTextRelay(frame));
        textPopup.add(selectAllTextItem);

        // With EXIT_ON_CLOSE, JFrame delivers windowClosing to registered listeners before it
        // calls System.exit, so the FrameCloseRelay added below gets the closing event first.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle(" iGPS 1.0 - GPS algorithm with the interaction filter");
        setIconImage(gui.AppConfig.iconImage);
        setMinimumSize(new Dimension(800, 600));
        addWindowListener(new FrameCloseRelay(frame));

        mainPanel.setFont(new Font("Arial", Font.PLAIN, 12));
        mainPanel.setMinimumSize(new Dimension(400, 170));
        mainPanel.setPreferredSize(new Dimension(400, 400));
        mainPanel.setLayout(new BorderLayout());

        controlPanel.setMaximumSize(new Dimension(2000, 80));
        controlPanel.setPreferredSize(new Dimension(600, 80));
        controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.LINE_AXIS));

        optionsPanel.setBorder(BorderFactory.createTitledBorder(null, "Options", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14)));
        optionsPanel.setMaximumSize(new Dimension(1000, 100));
        optionsPanel.setMinimumSize(new Dimension(300, 60));
        optionsPanel.setPreferredSize(new Dimension(300, 100));
        // The grid fills row by row, so the four label-combo pairs added below put Organism and
        // Format on the first row and Threshold and Interaction on the second.
        optionsPanel.setLayout(new GridLayout(2, 4));

        organismLabel.setFont(new Font("Arial", Font.BOLD, 12));
        organismLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        organismLabel.setText("Organism ");
        optionsPanel.add(organismLabel);

        // The entry texts must match the strings in organismItemStateChanged exactly; renaming one
        // here without changing that chain leaves organism at its old code.
        organismCombo.setModel(new DefaultComboBoxModel(new String[] {"H. sapiens", "M. musculus", "D. melanogaster", "C. elegans", "S. cerevisiae"}));
        organismCombo.setMaximumSize(new Dimension(500, 23));
        organismCombo.setMinimumSize(new Dimension(90, 19));
        organismCombo.setPreferredSize(new Dimension(90, 21));
        organismCombo.addItemListener(new OrganismRelay(frame));
        optionsPanel.add(organismCombo);

        formatLabel.setFont(new Font("Arial", Font.BOLD, 12));
        formatLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        formatLabel.setText("Format ");
        optionsPanel.add(formatLabel);

        // Entry order matters: the Example button selects indices 0, 1 and 2 and expects PhosPep,
        // ELM and FASTA in that order.
        formatCombo.setModel(new DefaultComboBoxModel(new String[] {"PhosPep", "ELM", "FASTA"}));
        formatCombo.setMaximumSize(new Dimension(200, 23));
        formatCombo.setPreferredSize(new Dimension(70, 21));
        formatCombo.addItemListener(new FormatRelay(frame));
        optionsPanel.add(formatCombo);

        thresholdLabel.setFont(new Font("Arial", Font.BOLD, 12));
        thresholdLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        thresholdLabel.setText("Threshold ");
        optionsPanel.add(thresholdLabel);

        thresholdCombo.setModel(new DefaultComboBoxModel(new String[] {"High", "Medium", "Low", "All"}));
        // Index 2 makes "Low" the default. No listener is attached, so the selected text is read
        // when it is used, by submit and by export.
        thresholdCombo.setSelectedIndex(2);
        thresholdCombo.setMaximumSize(new Dimension(200, 23));
        thresholdCombo.setPreferredSize(new Dimension(70, 21));
        optionsPanel.add(thresholdCombo);

        interactionLabel.setFont(new Font("Arial", Font.BOLD, 12));
        interactionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        interactionLabel.setText("Interaction ");        
        optionsPanel.add(interactionLabel);

        // Index 0 means Exp./String and index 1 means Exp.; the network handler passes true to
        // NetworkBuilder exactly when index 1 is selected.
        interactionCombo.setModel(new DefaultComboBoxModel(new String[] {"Exp./String", "Exp."}));
        interactionCombo.setMaximumSize(new Dimension(200, 23));
        interactionCombo.setPreferredSize(new Dimension(70, 21));
        interactionCombo.addItemListener(new InteractionRelay(frame));
        optionsPanel.add(interactionCombo);

        controlPanel.add(optionsPanel);

        consolePanel.setBorder(BorderFactory.createTitledBorder(null, "Console", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14)));
        consolePanel.setMaximumSize(new Dimension(1000, 80));
        consolePanel.setMinimumSize(new Dimension(110, 60));
        consolePanel.setPreferredSize(new Dimension(110, 80));
        // The four buttons fill a 2 by 2 grid: Example and Clear on top, Network and Submit below.
        consolePanel.setLayout(new GridLayout(2, 2));

        exampleButton.setFont(new Font("Arial", Font.BOLD, 12));
        exampleButton.setText("Example");
        exampleButton.setToolTipText("Example");
        exampleButton.setMaximumSize(new Dimension(400, 23));
        exampleButton.addActionListener(new ExampleRelay(frame));
        consolePanel.add(exampleButton);

        clearButton.setFont(new Font("Arial", Font.BOLD, 12));
        clearButton.setText("Clear");
        clearButton.setMaximumSize(new Dimension(400, 23));
        clearButton.addActionListener(new ClearRelay(frame));
        consolePanel.add(clearButton);

        networkButton.setFont(new Font("Arial", Font.BOLD, 12));
        networkButton.setText("Network");
        networkButton.setToolTipText("Build PhosNetwork");
        networkButton.setMaximumSize(new Dimension(400, 23));
        networkButton.addActionListener(new NetworkRelay(frame));
        consolePanel.add(networkButton);

        submitButton.setFont(new Font("Arial", Font.BOLD, 12));
        submitButton.setText("Submit");
        submitButton.setMaximumSize(new Dimension(400, 23));
        submitButton.addActionListener(new SubmitRelay(frame));
        consolePanel.add(submitButton);

        controlPanel.add(consolePanel);

        mainPanel.add(controlPanel, BorderLayout.SOUTH);

        // In a vertical split the left component sits on top, so the results table starts in the
        // upper 367 pixels and the input area takes the rest.
        splitPane.setDividerLocation(367);
        splitPane.setDividerSize(4);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // The listener receives every property change on the split pane; splitPanePropertyChange
        // acts only on divider moves.
        splitPane.addPropertyChangeListener(new SplitPaneRelay(frame));

        tableScroll.setBorder(BorderFactory.createTitledBorder(null, "Predicted Site-specific Kinase-substrate Relations ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14)));
        tableScroll.setMinimumSize(new Dimension(400, 55));
        tableScroll.setPreferredSize(new Dimension(400, 365));

        resultTable.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        resultTable.setModel(new DefaultTableModel(tableData, columnNames));
        tableScroll.setViewportView(resultTable);

        splitPane.setLeftComponent(tableScroll);

        textScroll.setBorder(BorderFactory.createTitledBorder(null, "Enter the data in PhosPep/ELM/FASTA format", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14)));

        inputArea.setColumns(20);
        inputArea.setRows(5);
        inputArea.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        inputArea.setComponentPopupMenu(textPopup);
        textScroll.setViewportView(inputArea);

        splitPane.setBottomComponent(textScroll);

        mainPanel.add(splitPane, BorderLayout.CENTER);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        treeScroll.setBorder(BorderFactory.createTitledBorder(null, "Phosphorylation", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14)));
        treeScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        treeScroll.setFont(new Font("Arial", Font.PLAIN, 12));
        treeScroll.setPreferredSize(new Dimension(240, 600));

        kinaseTree.setCellRenderer(new CheckRenderer());
        kinaseTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        // The Metal look and feel reads this client property to draw angled connecting lines;
        // other looks ignore it.
        kinaseTree.putClientProperty("JTree.lineStyle", "Angled");
        kinaseTree.setShowsRootHandles(true);
        kinaseTree.addMouseListener(new NodeSelectionListener(kinaseTree));
        kinaseTree.setBorder(BorderFactory.createLoweredBevelBorder());
        // expandRow counts visible rows, so after row 1 opens, its children push later nodes down
        // and row 10 is counted in the expanded tree; swapping the two calls would open a
        // different node.
        kinaseTree.expandRow(1);
        kinaseTree.expandRow(10);
        kinaseTree.setFont(new Font("Arial", Font.PLAIN, 12));
        treeScroll.setViewportView(kinaseTree);

        getContentPane().add(treeScroll, BorderLayout.WEST);

        fileMenu.setText("File");

        // Ctrl+E triggers the same export handler as the table popup's Export Result item.
        exportItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
        exportItem.setText("Export Result");
        exportItem.addActionListener(new ExportResultRelay(frame));
        fileMenu.add(exportItem);

        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
        exitItem.setText("Exit");
        exitItem.addActionListener(new ExitRelay(frame));
        fileMenu.add(exitItem);

        menuBar.add(fileMenu);

        toolsMenu.setText("Tools");

        batchPredictorItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));
        batchPredictorItem.setText("Batch Predictor");
        batchPredictorItem.addActionListener(new BatchPredictorRelay(frame));
        toolsMenu.add(batchPredictorItem);

        dogItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
        dogItem.setText("DOG 2.0");
        dogItem.addActionListener(new DogRelay(frame));
        toolsMenu.add(dogItem);

        pncItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
        pncItem.setText("PNC 1.0");
        pncItem.addActionListener(new PncRelay(frame));
        toolsMenu.add(pncItem);

        epndbItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
        epndbItem.setText("EPNdb 1.0");
        epndbItem.addActionListener(new EpndbRelay(frame));
        toolsMenu.add(epndbItem);

        menuBar.add(toolsMenu);

        helpMenu.setText("Help");

        acknowledgementItem.setText("Acknowledgement");
        acknowledgementItem.addActionListener(new AcknowledgementRelay(frame));
        helpMenu.add(acknowledgementItem);

        contactItem.setText("Contact Us");
        contactItem.addActionListener(new ContactRelay(frame));
        helpMenu.add(contactItem);

        updateItem.setText("Check for update");
        updateItem.addActionListener(new UpdateRelay(frame));
        helpMenu.add(updateItem);

        mailingListItem.setText("Mailing List");
        mailingListItem.addActionListener(new MailingListRelay(frame));
        helpMenu.add(mailingListItem);

        aboutItem.setText("About");
        aboutItem.addActionListener(new AboutRelay(frame));
        helpMenu.add(aboutItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        pack();

        // Widens Matched ID through Predictor. resetTable repeats these exact widths on the table
        // it creates, so a change here must be made there as well.
        resultTable.getColumnModel().getColumn(3).setPreferredWidth(100);
        resultTable.getColumnModel().getColumn(4).setPreferredWidth(110);
        resultTable.getColumnModel().getColumn(5).setPreferredWidth(100);
        resultTable.getColumnModel().getColumn(6).setPreferredWidth(120);
        resultTable.getColumnModel().getColumn(7).setPreferredWidth(100);
        resultTable.getColumnModel().getColumn(8).setPreferredWidth(90);

    }

    /**
     * Sizes the new table to fill the visible table area at a nominal 16 pixels per row, using
     * integer division: a 365-pixel viewport gives 365/16 = 22 empty rows, while a viewport not
     * yet laid out (height 0) gives none.
     */
    final void resetTable(){
        int rowHeight=16;
        int rowNum=tableScroll.getViewport().getHeight()/rowHeight;
        // Replaces the resultTable field, so later handlers, including the divider listener, see
        // the new table and its row count rather than the old one.
        resultTable=new JTable(new String[rowNum][11], columnNames);
        resultTable.setBorder(BorderFactory.createLineBorder(Color.black));
        resultTable.getColumnModel().getColumn(3).setPreferredWidth(100);
        resultTable.getColumnModel().getColumn(4).setPreferredWidth(110);
        resultTable.getColumnModel().getColumn(5).setPreferredWidth(100);
        resultTable.getColumnModel().getColumn(6).setPreferredWidth(120);
        resultTable.getColumnModel().getColumn(7).setPreferredWidth(100);
        resultTable.getColumnModel().getColumn(8).setPreferredWidth(90);
        // A JViewport holds a single view, so adding the new table replaces the old one in the
        // scroll pane.
        tableScroll.getViewport().add(resultTable);
    }
            
    public static void main(String[] args)
    {
        // Building the frame is queued on the Swing event dispatch thread, where Swing components
        // must be created.
        EventQueue.invokeLater(new FrameLauncher());
    }

    static void selectAllTableActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        // Selects every row, including blank placeholder rows that hold no result.
        frame.resultTable.selectAll();
    }

    // copies the selected rows as tab-separated text
    static void copySelectedActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        StringBuffer buffer = new StringBuffer();
        int selectedRowCount = frame.resultTable.getSelectedRowCount();
        int columnCount = frame.resultTable.getColumnCount();
        // With no row selected, the clipboard is left untouched.
        if (frame.resultTable.getSelectedRows().length > 0) {
            int[] selectedRows = frame.resultTable.getSelectedRows();
            for (int row = 0; row < selectedRowCount; row++) {
                for (int col = 0; col < columnCount; col++) {
                    // Rows are copied in the order getSelectedRows returns them.
                    // StringBuffer.append(Object) writes an empty (null) cell as the text "null",
                    // so each of the 11 cells gives 10 tabs per row, and each row ends with a
                    // newline.
                    buffer.append(frame.resultTable.getValueAt(selectedRows[row], col));
                    if (col < columnCount - 1) {
                        buffer.append("\t");
                    }
                }
                buffer.append("\n");
            }
            StringSelection selection = new StringSelection(buffer.toString());
            // The selection object also serves as clipboard owner, so the clipboard holds the
            // copied text until something else replaces it.
            systemClipboard.setContents(selection, selection);
        }
    }

    static void exportResultActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        // Without prediction results there is nothing to write, so the user is warned and no file
        // dialog opens.
        if (frame.results.size() == 0) {
            JOptionPane.showMessageDialog(null, "Please predict first ! ", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        JFileChooser chooser = new JFileChooser(AppConfig.lastPath);
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(new ExtensionFileFilter("iGPS", "iGPS Project (*.iGPS)"));
        if (chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
            String path = chooser.getSelectedFile().getPath();
            // The extension check ignores case: "run.IGPS" is kept as it is, while "run" becomes
            // "run.iGPS".
            if (!path.toLowerCase().endsWith(".igps")) {
                path = path + ".iGPS";
            }
            File file = new File(path);
            int choice = JOptionPane.YES_OPTION;
            // A missing file is created empty first so that canWrite below can test it. If
            // creation fails, the error is only logged, and the missing file then leads to the
            // in-use warning.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    Logger.getLogger(iGPSFrame.class.getName()).log(Level.SEVERE, null, e);
                }
            } else {
                // For an existing file, answering No or closing the dialog ends the export without
                // writing anything.
                choice = JOptionPane.showConfirmDialog(frame, "Export file already exists.Would you like to overwrite it?",
                        "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null);
            }
            if (choice == JOptionPane.YES_OPTION) {
                if (file.canWrite()) {
                    try {
                        // The writer is only constructed and no further method is called on it;
                        // success is reported, and lastPath updated, once this constructor returns
                        // without an IOException.
                        new ResultWriter(frame.organism, String.valueOf(frame.interactionCombo.getSelectedItem()),
                                String.valueOf(frame.thresholdCombo.getSelectedItem()), frame.results, path);
                        AppConfig.lastPath = path;
                        JOptionPane.showMessageDialog(frame, "Result saved to  " + path + "  successfully .");
                        return;
                    } catch (IOException e) {
                        // A file that cannot be written gets the message below.
                    }
                }
                // Reached both when the file cannot be written and when the writer throws an
                // IOException; either way the message blames another program holding the file.
                JOptionPane.showMessageDialog(frame,
                        path + " is currently being used by other software,please close it and try again.", "Warning",
                        JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    static void visualizeActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        // Same call as Display All: every motif is passed, labelled "MOTIF".
        new ResultVisualizer().visualize(frame.motifs, "MOTIF");
    }

    static void display10ActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        // Same as Display All except that ResultVisualizer is asked for only the first 10 motifs;
        // the 20 and 50 items differ only in that count.
        new ResultVisualizer().visualizeLimited(frame.motifs, 10, "MOTIF");
    }

    static void display20ActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        new ResultVisualizer().visualizeLimited(frame.motifs, 20, "MOTIF");
    }

    static void display50ActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        new ResultVisualizer().visualizeLimited(frame.motifs, 50, "MOTIF");
    }

    static void displayAllActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        new ResultVisualizer().visualize(frame.motifs, "MOTIF");
    }

    static void outputFolderActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        // Hands all motifs to ResultVisualizer for image export rather than on-screen display.
        new ResultVisualizer().exportImages(frame.motifs);
    }

    static void pasteActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        try {
            Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            Transferable contents = systemClipboard.getContents(null);
            String transferData = (String) contents.getTransferData(DataFlavor.stringFlavor);
            if (transferData != null) {
                // Pasted text is added after the existing text, not at the caret, and any
                // selection is kept rather than replaced.
                frame.inputArea.setText(frame.inputArea.getText() + transferData);
            }
        } catch (UnsupportedFlavorException e) {
            // clipboard holds no text; nothing to paste
        } catch (IOException e) {
            // clipboard data no longer available; nothing to paste
        }
    }

    static void copyActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        // Copies only the highlighted part of the input area; null is passed as owner, so no
        // notice comes when the clipboard is replaced.
        Toolkit.getDefaultToolkit().getSystemClipboard()
                .setContents(new StringSelection(frame.inputArea.getSelectedText()), null);
    }

    static void selectAllTextActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        frame.inputArea.selectAll();
    }

    static void formWindowClosing(iGPSFrame frame, WindowEvent event)
    {
        // Runs AppConfig.beforeExit while the window closes; EXIT_ON_CLOSE then ends the program.
        AppConfig.beforeExit();
    }

    static void organismItemStateChanged(iGPSFrame frame, ItemEvent event)
    {
        // Each item change fires a DESELECTED and a SELECTED event, but the handler reads the
        // current selection both times, so the repeat sets the same code. A text matching no
        // branch leaves organism as it was.
        if (frame.organismCombo.getSelectedItem().equals("H. sapiens")) {
            frame.organism = "hs";
            return;
        }
        if (frame.organismCombo.getSelectedItem().equals("M. musculus")) {
            frame.organism = "mm";
            return;
        }
        if (frame.organismCombo.getSelectedItem().equals("D. melanogaster")) {
            frame.organism = "dm";
            return;
        }
        if (frame.organismCombo.getSelectedItem().equals("C. elegans")) {
            frame.organism = "ce";
            return;
        }
        if (frame.organismCombo.getSelectedItem().equals("S. cerevisiae")) {
            frame.organism = "sc";
        }
    }

    static void formatItemStateChanged(iGPSFrame frame, ItemEvent event)
    {
        // The combo text is copied as is, so format always holds one of PhosPep, ELM or FASTA.
        frame.format = String.valueOf(frame.formatCombo.getSelectedItem());
    }

    static void interactionItemStateChanged(iGPSFrame frame, ItemEvent event)
    {
        // Index 0 gives Exp./String; any other index gives Exp.
        if (frame.interactionCombo.getSelectedIndex() == 0) {
            frame.interactionType = "Exp./String";
            return;
        }
        frame.interactionType = "Exp.";
    }

    // each click loads the next example input, cycling PhosPep, ELM, FASTA
    static void exampleActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        try {
            StringBuffer buffer = new StringBuffer();
            // Trace: exampleStep 0 becomes 1 and loads PhosPep; 2 loads ELM; 3 loads FASTA and is
            // reset to 0, so the fourth click loads PhosPep again. The button text names the
            // example just loaded.
            frame.exampleStep++;
            String resource = "";
            if (frame.exampleStep == 1) {
                frame.exampleButton.setText("PhosPep");
                resource = "/gui/igps/PhosPeptide.txt";
                frame.formatCombo.setSelectedIndex(0);
                // If the combo already shows this entry, selecting it fires no item event, so
                // format is also set directly to keep it in step.
                frame.format = "PhosPep";
            } else if (frame.exampleStep == 2) {
                frame.exampleButton.setText("ELM");
                resource = "/gui/igps/ELM.txt";
                frame.formatCombo.setSelectedIndex(1);
                frame.format = "ELM";
            } else if (frame.exampleStep == 3) {
                frame.exampleButton.setText("FASTA");
                resource = "/gui/igps/FASTA.txt";
                frame.formatCombo.setSelectedIndex(2);
                frame.format = "FASTA";
                frame.exampleStep = 0;
            }
            // The example text is read from the class path next to this class, and each line is
            // appended with a newline.
            BufferedReader reader = new BufferedReader(new InputStreamReader(frame.getClass().getResourceAsStream(resource)));
            while (reader.ready()) {
                buffer.append(reader.readLine() + "\n");
            }
            reader.close();
            frame.inputArea.setText(buffer.toString());
        } catch (IOException e) {
            Logger.getLogger(iGPSFrame.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    static void clearActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        frame.inputArea.setText("");
        // A new empty list makes Export and Network refuse again until the next prediction.
        frame.results = new LinkedList();
        // The new table is sized to the current height of the visible table area, so it may have a
        // different row count from the 20 rows shown at start.
        frame.resetTable();
        // Submit walks treeRoot, so the rebuilt root must replace this field and not just the tree
        // widget; the new JTree repeats the constructor's setup and also registers for tooltips,
        // which the constructor does not do.
        frame.treeRoot = frame.treeBuilder.buildTree();
        frame.kinaseTree = new JTree(frame.treeRoot);
        frame.kinaseTree.setCellRenderer(new CheckRenderer());
        frame.kinaseTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        frame.kinaseTree.putClientProperty("JTree.lineStyle", "Angled");
        frame.kinaseTree.setShowsRootHandles(true);
        ToolTipManager.sharedInstance().registerComponent(frame.kinaseTree);
        frame.kinaseTree.addMouseListener(new NodeSelectionListener(frame.kinaseTree));
        frame.kinaseTree.setBorder(BorderFactory.createLoweredBevelBorder());
        // Adding to the viewport replaces the old tree. The rows are expanded only after this, in
        // the same order as in the constructor.
        frame.treeScroll.getViewport().add(frame.kinaseTree);
        frame.kinaseTree.expandRow(1);
        frame.kinaseTree.expandRow(10);
    }

    static void networkActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        if (frame.results.size() == 0) {
            JOptionPane.showMessageDialog(null, "Please predict first ! ", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The window is shown first and then receives a NetworkBuilder made from the current
        // results, organism code and interaction choice (true when Exp. only is selected).
        NetworkFrame networkFrame = new NetworkFrame();
        AppConfig.showWindow(networkFrame);
        networkFrame.loadModel(new NetworkBuilder(frame.results, frame.organism, frame.interactionCombo.getSelectedIndex() == 1));
    }

    static void submitActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        // Input of only whitespace counts as empty.
        if (frame.inputArea.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Please enter the sequence(s) . ", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // collect the checked kinases as paths below the tree's second level
        LinkedList selectedKinases = new LinkedList();
        // Breadth-first order visits every node once, so a checked parent and a checked child each
        // add their own entry.
        Enumeration enumeration = frame.treeRoot.breadthFirstEnumeration();
        while (enumeration.hasMoreElements()) {
            CheckNode node = (CheckNode) enumeration.nextElement();
            if (node.isSelected()) {
                StringBuffer buffer = new StringBuffer("");
                TreeNode[] path = node.getPath();
                // Levels 0 and 1 of the path are skipped. For a path root, group, family, kinase
                // the entry is "family/kinase/", always ending with a slash.
                for (int level = 2; level < path.length; level++) {
                    buffer.append(path[level].toString() + "/");
                }
                selectedKinases.add(buffer.toString());
            }
        }
        if (selectedKinases.size() > 0) {
            // The search runs on its own thread with the frame and the threshold text, for example
            // "Low", so the window stays responsive; this handler returns without waiting.
            new SiteSearchThread(frame, selectedKinases, (String) frame.thresholdCombo.getSelectedItem()).start();
            return;
        }
        JOptionPane.showMessageDialog(frame, "Please choose one or more kinases . ", "Warning", JOptionPane.WARNING_MESSAGE);
    }

    // stretches the table rows to fill the space above the divider
    static void splitPanePropertyChange(iGPSFrame frame, PropertyChangeEvent event)
    {
        // Other split-pane property changes also reach this listener and are ignored, and so
        // does a table with no rows.
        if (event.getPropertyName().equals("dividerLocation") && frame.resultTable.getRowCount() > 0) {
            // Spreads the space above the divider, less 45 pixels, evenly over the rows: with the
            // divider at 445 and 20 rows, (445 - 45) / 20 = 20 pixels per row. At 367 with 20 rows
            // the result is 16, which is not above 16, so the height is left as it is.
            int rowHeight = (frame.splitPane.getDividerLocation() - 45) / frame.resultTable.getRowCount();
            if (rowHeight > 16) {
                frame.resultTable.setRowHeight(rowHeight);
            }
        }
    }

    static void exitActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        // Runs the same AppConfig.beforeExit as the window-closing path before ending the program
        // with status 0.
        AppConfig.beforeExit();
        System.exit(0);
    }

    static void batchPredictorActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        // Each Tools item opens a new window through AppConfig.showWindow; a second click opens
        // another instance rather than reusing the first.
        AppConfig.showWindow(new BatchPredictorFrame());
    }

    static void dogActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        AppConfig.showWindow(new DOGFrame());
    }

    static void epndbActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        // Opens a NetworkFrame with no model loaded, unlike the Network button, which loads one
        // built from the current results.
        AppConfig.showWindow(new NetworkFrame());
    }

    static void pncActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        AppConfig.showWindow(new PNCFrame());
    }

    static void acknowledgementActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        // The dialog is parented to this frame, so it is positioned over the main window.
        AppConfig.showWindow(new AcknowledgementDialog(frame, true));
    }

    static void contactActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        AppConfig.showWindow(new ContactDialog(frame, true));
    }

    static void updateActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        try {
            // Uses the install4j launcher to start a separate application by its id without
            // blocking. On failure the stack trace is printed and an error dialog is shown.
            ApplicationLauncher.launchApplication("165", null, false, null);
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showConfirmDialog(frame, "Could not launch installer application.", "Error", JOptionPane.YES_NO_OPTION);
        }
    }

    static void mailingListActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        // Opens the mailing-list page in the system browser through BrowserLauncher.
        BrowserLauncher.openURL("http://www.mailinglist.example/maillist/mail.cgi");
    }

    static void aboutActionPerformed(iGPSFrame frame, ActionEvent event)
    {
        // The About dialog is parented to this frame like the other Help dialogs.
        AppConfig.showWindow(new AboutDialog(frame, true, 11));
    }
}
