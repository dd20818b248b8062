/*
 * Swing window that takes protein sequences, starts a prediction for the chosen organism and
 * threshold, and shows the results in two tabbed tables: kinase-substrate pairs (13 columns) and
 * interactions among the inputs (5 columns). initComponents builds the console bar, the tables,
 * the input area and the menus, and registers one listener object per control, while the work sits
 * in static handler methods that take the frame and the event. The frame's fields are the shared
 * state. The Submit handler stores speciesCode before starting a SearchWorker, and the export and
 * network actions first check the results list. exportToFile writes the tables in the
 * tab-separated .epn layout that ProjectReader parses back.
 */
package gui.pathnet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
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
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import gui.AppConfig;
import gui.ExtensionFileFilter;

public class PNCFrame extends JFrame
{
    /**
     * Folder for per-species data files; ProjectReader opens dataPath + code + ".kinase" from it,
     * so with this default a human project reads data/hs.kinase.
     */
    public static String dataPath = "data/";
    public static String blastPath = "blast/";
    /**
     * Header of the kinase table; its 13 entries match the header line written by exportToFile and
     * the 13-field rows ProjectReader accepts as kinase-substrate pairs.
     */
    String[] kinaseColumns = new String[]{"ID", "Position", "Code", "Peptide", "M. ID", "M. Position", "Gene Name", "Kinase Name", "Kinase ID", "Interaction", "Predictor", "Score", "Cutoff"};
    /**
     * Header of the interaction table; its 5 entries match the 5-field rows ProjectReader reads as
     * substrate-substrate interactions.
     */
    String[] interactionColumns = new String[]{"Protein_A ID", "Protein_A Name", "Protein_B ID", "Protein_B Name", "Interaction"};
    /**
     * Starting grid of 22 rows of nulls, so the kinase table shows blank lines before any
     * prediction; refreshTables later replaces the table with one whose row count depends on the
     * viewport height.
     */
    private String[][] kinaseRows = new String[22][13];
    /**
     * Same 22-row blank grid for the interaction table, 5 columns wide.
     */
    private String[][] interactionRows = new String[22][5];
    // Prediction results; empty until a prediction has been made
    LinkedList results = new LinkedList();
    // ************************************************************************************
    // ***************************   Variables for PNC controls    ************************
    // ************************************************************************************
    // Organism code
    String speciesCode;
    // Result of the last prediction, shown by the network view
    InteractionNetworkBuilder predictionResult;
    // Input format is fasta by default
    String format = "FASTA";
    // PNC example index, load the first example by default
    int exampleIndex = 0;
    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>   PNC 1.0 GUI   <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    JButton networkButton;
    private JMenuItem buildNetworkItem;
    private JMenuItem pncItem;
    private JButton clearButton;
    private JPanel consolePanel;
    private JMenuItem copyItem;
    JButton exampleButton;
    private JMenuItem exitItem;
    private JMenuItem exportItem;
    private JMenu fileMenu;
    // Input format
    JComboBox formatBox;
    private JLabel formatLabel;
    private JScrollPane sequenceScroll;
    // Input area
    JTextArea sequenceArea;
    // Interaction type of results
    JComboBox interactionBox;
    private JLabel interactionLabel;
    private JPopupMenu.Separator separator;
    // Kinase-substrate pairs
    JScrollPane kinaseScroll;
    JTable kinaseTable;
    private JSplitPane splitPane;
    private JMenuBar menuBar;
    private JMenuItem exportResultItem;
    JPopupMenu popupMenu;
    // Organisms
    JComboBox organismBox;
    private JLabel organismLabel;
    // "Kinase-substrate Relationship" and "Interaction Information" views
    JTabbedPane tabbedPane;
    private JMenuItem selectAllItem;
    // Prediction button
    JButton submitButton;
    // Interactions among the input substrates
    JScrollPane interactionScroll;
    JTable interactionTable;
    // Threshold selection
    JComboBox thresholdBox;
    private JLabel thresholdLabel;
    private JMenu toolsMenu;

    /**
     * Creates new form PNCFrame
     */
    public PNCFrame()
    {
        // Set before initComponents because it ends with pack(), which sizes the frame from this
        // preferred size.
        setPreferredSize(new Dimension(960, 720));
        // Builds every component and packs the frame, so it must run after the preferred size is
        // set.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        // All components are created up front so the configuration steps below can refer to any of
        // them, whatever the order.
        popupMenu = new JPopupMenu();
        selectAllItem = new JMenuItem();
        copyItem = new JMenuItem();
        exportResultItem = new JMenuItem();
        separator = new JPopupMenu.Separator();
        buildNetworkItem = new JMenuItem();
        consolePanel = new JPanel();
        organismLabel = new JLabel();
        organismBox = new JComboBox<String>();
        thresholdLabel = new JLabel();
        thresholdBox = new JComboBox<String>();
        interactionLabel = new JLabel();
        interactionBox = new JComboBox<String>();
        formatLabel = new JLabel();
        formatBox = new JComboBox<String>();
        exampleButton = new JButton();
        clearButton = new JButton();
        submitButton = new JButton();
        networkButton = new JButton();
        splitPane = new JSplitPane();
        tabbedPane = new JTabbedPane();
        kinaseScroll = new JScrollPane();
        kinaseTable = new JTable();
        interactionScroll = new JScrollPane();
        interactionTable = new JTable();
        sequenceScroll = new JScrollPane();
        sequenceArea = new JTextArea();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        exportItem = new JMenuItem();
        exitItem = new JMenuItem();
        toolsMenu = new JMenu();
        pncItem = new JMenuItem();

        // Popup entries: Select All and Copy Selected act on whichever result tab is visible,
        // while Export result and Build network first require a prediction.
        selectAllItem.setText("Select All");
        selectAllItem.addActionListener(new SelectAllItemRelay(this));
        popupMenu.add(selectAllItem);

        copyItem.setText("Copy Selected");
        copyItem.addActionListener(new CopyItemRelay(this));
        popupMenu.add(copyItem);

        exportResultItem.setText("Export result");
        exportResultItem.addActionListener(new ExportResultItemRelay(this));
        popupMenu.add(exportResultItem);
        popupMenu.add(separator);

        buildNetworkItem.setText("Build network");
        buildNetworkItem.addActionListener(new BuildNetworkItemRelay(this));
        popupMenu.add(buildNetworkItem);

        // Disposing rather than exiting closes only this window; the JVM ends once no window or
        // other non-daemon thread remains.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle(" EPNdb 1.0 - The Database of Eukaryotic Phosphorylaton Network");
        setIconImage(AppConfig.iconImage);

        consolePanel.setBorder(BorderFactory.createTitledBorder(null, "Console", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14))); // NOI18N
        consolePanel.setPreferredSize(new Dimension(557, 70));
        // A line-axis BoxLayout places the console controls left to right in the order they are
        // added below, and the maximum sizes keep the boxes and buttons from stretching across the
        // bar.
        consolePanel.setLayout(new BoxLayout(consolePanel, BoxLayout.LINE_AXIS));

        organismLabel.setFont(new Font("Arial", Font.BOLD, 12)); // NOI18N
        organismLabel.setText("Organism");
        consolePanel.add(organismLabel);

        // The order of these names matters: the Submit handler maps index 0..4 to hs, mm, dm, ce
        // and sc, and exportToFile and ProjectReader map the same names back to those codes.
        organismBox.setModel(new DefaultComboBoxModel<String>(new String[]{"H. sapiens", "M. musculus", "D. melanogaster", "C. elegans", "S. cerevisiae"}));
        organismBox.setMaximumSize(new Dimension(200, 23));
        organismBox.setPreferredSize(new Dimension(120, 21));
        consolePanel.add(organismBox);

        thresholdLabel.setFont(new Font("Arial", Font.BOLD, 12)); // NOI18N
        thresholdLabel.setText("  Threshold");
        consolePanel.add(thresholdLabel);

        thresholdBox.setModel(new DefaultComboBoxModel<String>(new String[]{"High", "Medium", "Low"}));
        // Index 2 preselects Low; the selected text itself is passed to SearchWorker and written
        // to the @threshold line of an export.
        thresholdBox.setSelectedIndex(2);
        thresholdBox.setMaximumSize(new Dimension(200, 23));
        thresholdBox.setPreferredSize(new Dimension(70, 21));
        consolePanel.add(thresholdBox);

        interactionLabel.setFont(new Font("Arial", Font.BOLD, 12)); // NOI18N
        interactionLabel.setText("  Interaction");
        consolePanel.add(interactionLabel);

        // exportToFile writes Exp. only when Exp. is selected and Exp./String for any other
        // selection.
        interactionBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Exp./String", "Exp."}));
        interactionBox.setMaximumSize(new Dimension(200, 23));
        interactionBox.setPreferredSize(new Dimension(90, 21));
        consolePanel.add(interactionBox);

        formatLabel.setFont(new Font("Arial", Font.BOLD, 12)); // NOI18N
        formatLabel.setText("  Format");
        consolePanel.add(formatLabel);

        // The index order 0 FASTA, 1 PhosPep, 2 ELM is relied on by formatBoxItemStateChanged and
        // by the example cycle, which selects the matching index.
        formatBox.setModel(new DefaultComboBoxModel<String>(new String[]{"FASTA", "PhosPep", "ELM"}));
        formatBox.setMaximumSize(new Dimension(200, 23));
        formatBox.setPreferredSize(new Dimension(70, 21));
        // The item listener keeps the format field in step with this box whenever its selection
        // changes.
        formatBox.addItemListener(new FormatBoxRelay(this));
        consolePanel.add(formatBox);

        exampleButton.setFont(new Font("Arial", Font.BOLD, 12)); // NOI18N
        exampleButton.setText("Example");
        exampleButton.setMaximumSize(new Dimension(200, 23));
        exampleButton.setMinimumSize(new Dimension(100, 23));
        exampleButton.addActionListener(new ExampleButtonRelay(this));
        consolePanel.add(exampleButton);

        clearButton.setFont(new Font("Arial", Font.BOLD, 12)); // NOI18N
        clearButton.setText("Clear");
        clearButton.setMaximumSize(new Dimension(200, 23));
        clearButton.addActionListener(new ClearButtonRelay(this));
        consolePanel.add(clearButton);

        submitButton.setFont(new Font("Arial", Font.BOLD, 12)); // NOI18N
        submitButton.setText("Submit");
        submitButton.setMaximumSize(new Dimension(200, 23));
        submitButton.addActionListener(new SubmitButtonRelay(this));
        consolePanel.add(submitButton);

        networkButton.setFont(new Font("Arial", Font.BOLD, 12)); // NOI18N
        networkButton.setText("Network");
        networkButton.setMaximumSize(new Dimension(200, 23));
        networkButton.addActionListener(new NetworkButtonRelay(this));
        consolePanel.add(networkButton);

        // The console bar goes at the bottom, and the split pane with the tables and the input
        // area fills the centre.
        getContentPane().add(consolePanel, BorderLayout.SOUTH);

        // Vertical split: the tables sit on top with 405 pixels and the sequence input lies below.
        splitPane.setDividerLocation(405);
        splitPane.setDividerSize(4);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        splitPane.setMinimumSize(new Dimension(41, 500));

        kinaseScroll.setPreferredSize(new Dimension(375, 500));

        kinaseTable.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        // The model is built from the 22-row blank grid; refreshTables later swaps in a whole new
        // JTable rather than changing this model.
        kinaseTable.setModel(new DefaultTableModel(kinaseRows, kinaseColumns));

        kinaseScroll.setViewportView(kinaseTable);

        tabbedPane.addTab("Kinase-substrate relationship ", kinaseScroll);

        interactionScroll.setPreferredSize(new Dimension(375, 500));

        interactionTable.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        interactionTable.setModel(new DefaultTableModel(interactionRows, interactionColumns));

        interactionScroll.setViewportView(interactionTable);

        tabbedPane.addTab("Interaction information", interactionScroll);

        splitPane.setTopComponent(tabbedPane);

        tabbedPane.getAccessibleContext().setAccessibleName("Kinase-substrate Relationship ");

        sequenceScroll.setBorder(BorderFactory.createTitledBorder(null, "Enter the sequences in FASTA/PhosPep/ELM format", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14))); // NOI18N

        sequenceArea.setColumns(20);
        sequenceArea.setRows(5);
        sequenceArea.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        sequenceScroll.setViewportView(sequenceArea);

        splitPane.setBottomComponent(sequenceScroll);

        getContentPane().add(splitPane, BorderLayout.CENTER);

        fileMenu.setText("File");

        // Ctrl+E runs the same export as the popup's Export result entry.
        exportItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
        exportItem.setText("Export Result");
        exportItem.addActionListener(new ExportItemRelay(this));
        fileMenu.add(exportItem);

        // Alt+F4 disposes only this frame.
        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
        exitItem.setText("Exit");
        exitItem.addActionListener(new ExitItemRelay(this));
        fileMenu.add(exitItem);

        menuBar.add(fileMenu);

        toolsMenu.setText("Tools");

        // Ctrl+N opens an empty NetworkFrame without loading any result.
        pncItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
        pncItem.setText("PNC 1.0");
        pncItem.addActionListener(new PncItemRelay(this));
        toolsMenu.add(pncItem);

        menuBar.add(toolsMenu);

        setJMenuBar(menuBar);

        // Sizes the frame from the preferred sizes, including the 960 by 720 set by the
        // constructor.
        pack();
    }

    /**
     * Replaces both tables with new empty ones, with enough rows at 16 pixels each to fill the
     * current viewport height; a 400 pixel viewport gives 25 blank rows, and one not yet laid out
     * (height 0) gives none. The new JTable objects are stored in the fields, so export, copy and
     * select-all then work on them, and adding each to its viewport swaps out the old view.
     */
    final void refreshTables()
    {
        // Integer division drops the remainder, so a 410 pixel viewport still gives 25 rows.
        int rowCount = kinaseScroll.getViewport().getHeight() / 16;
        kinaseTable = new JTable(new String[rowCount][13], kinaseColumns);
        // Beautify the table
        kinaseTable.setBorder(BorderFactory.createLineBorder(Color.black));
        kinaseScroll.getViewport().add(kinaseTable);

        // Beautify the table
        interactionTable = new JTable(new String[rowCount][5], interactionColumns);
        interactionTable.setBorder(BorderFactory.createLineBorder(Color.black));
        // The interaction table gets the same row count as the kinase table, so both tabs show the
        // same number of blank rows.
        interactionScroll.getViewport().add(interactionTable);
    }

    /**
     * Returns false when the file could not be written.
     */
    final boolean exportToFile(String filePath)
    {
        // Writes a header of # comment lines and @key<TAB>value lines (version, species,
        // threshold, interaction type). After it comes each table that has rows, as a # header
        // line followed by one tab-separated line per row, which is the layout ProjectReader
        // parses. speciesCode from the last Submit is turned back into the organism name, and an
        // unknown code leaves the name empty. FileWriter truncates an existing file rather than
        // appending. An IOException is logged and turned into a false return, which the export
        // action reports as a warning.
        try
        {
            String organismName = "";
            if (speciesCode.equals("hs"))
            {
                organismName = "H. sapiens";
            }
            else if (speciesCode.equals("mm"))
            {
                organismName = "M. musculus";
            }
            else if (speciesCode.equals("dm"))
            {
                organismName = "D. melanogaster";
            }
            else if (speciesCode.equals("ce"))
            {
                organismName = "C. elegans";
            }
            else if (speciesCode.equals("sc"))
            {
                organismName = "S. cerevisiae";
            }
            String exportedInteractionType;
            if (this.interactionBox.getSelectedItem().equals("Exp."))
            {
                exportedInteractionType = "Exp.";
            }
            else
            {
                exportedInteractionType = "Exp./String";
            }
            // Initialize the writer
            FileWriter writer;
            // Set the target file
            writer = new FileWriter(filePath);
            // Firstly, describe the configuration of this PNC project
            writer.append("# Made by EPNdb on " + AppConfig.getTimestamp() + "\r\n");
            writer.append("# All copyrights reserved, Sample Research Team, P.R.CHINA\r\n");
            writer.append("# The EPNdb and related results are ONLY free for academic researches.\r\n");
            // ProjectReader shows an error and stops reading unless the field after the tab is
            // exactly EPNdb 1.0.
            writer.append("@version\tEPNdb 1.0\r\n");
            // Written before any data row, as ProjectReader requires: it loads the species kinase
            // list on this line and checks each row against that list as it reads it.
            writer.append("@species\t" + organismName + "\r\n");
            writer.append("@threshold\t" + this.thresholdBox.getSelectedItem() + "\r\n");
            // The extra \n leaves a blank line, which ProjectReader skips after trimming.
            writer.append("@interaction\t" + exportedInteractionType + "\r\n\n");

            //  2nd: write the kinase-substrate pairs
            int rowCount = this.kinaseTable.getRowCount();
            int columnCount = this.kinaseTable.getColumnCount();
            // A table with no rows gets no section at all, not even its header line.
            if (rowCount > 0)
            {
                writer.append("# ***************************************  Kinase-substrate relationship  ****************************************\r\n");
                // The column header starts with #, so ProjectReader treats it as a comment and
                // skips it.
                writer.append("# ID\tPosition\tCode\tPeptide\tM. ID\tM. Position\tGene Name\tKinase Name\tKinase ID\tInteraction\tPredictor\tScore\tCutoff\r\n");
                for (int i = 0; i < rowCount; i++)
                {
                    for (int j = 0; j < columnCount; j++)
                    {
                        // An empty cell holds null and is written as the text null.
                        writer.append(String.valueOf(this.kinaseTable.getValueAt(i, j)));
                        // Tabs go only between cells, so a 13-column row gets 12 tabs and splits
                        // back into exactly 13 fields.
                        if (j < columnCount - 1)
                        {
                            writer.append("\t");
                        }
                    }
                    writer.append("\r\n");
                }
            }

            //  3rd: write the interaction information among the input substrates
            rowCount = this.interactionTable.getRowCount();
            // The counters are reused for the interaction table, whose 5 columns give 4 tabs per
            // line.
            columnCount = this.interactionTable.getColumnCount();
            if (rowCount > 0)
            {
                writer.append("\n# ******************************************  Interaction information  *******************************************\r\n");
                writer.append("# Protein_A ID\tProtein_A Name\tProtein_B ID\tProtein_B Name\tInteraction\r\n");
                for (int i = 0; i < rowCount; i++)
                {
                    for (int j = 0; j < columnCount; j++)
                    {
                        writer.append(String.valueOf(this.interactionTable.getValueAt(i, j)));
                        if (j < columnCount - 1)
                        {
                            writer.append("\t");
                        }
                    }
                    writer.append("\r\n");
                }
            }
            writer.flush();
            writer.close();
            return true;
        }
        catch (IOException ex)
        {
            Logger.getLogger(PNCFrame.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    public static void main(String[] args)
    {
        // Defers creating the window to the event dispatch thread through the PncLauncher
        // runnable.
        EventQueue.invokeLater(new PncLauncher());
    }

    /**
     * Selects every row of the table on the visible tab: index 0 is the kinase tab, and any other
     * index means the interaction tab.
     */
    static void selectAllItemActionPerformed(PNCFrame frame, ActionEvent event)
    {
        if (frame.tabbedPane.getSelectedIndex() == 0)
        {
            frame.kinaseTable.selectAll();
            return;
        }
        frame.interactionTable.selectAll();
    }

    /**
     * Copies the selected rows of the visible tab to the system clipboard, one line per row with
     * the cells joined by tabs. When no row is selected nothing is set, so the clipboard keeps its
     * previous contents.
     */
    static void copyItemActionPerformed(PNCFrame frame, ActionEvent event)
    {
        Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        StringBuffer buffer = new StringBuffer();
        // Copy the selected rows of the visible table as tab-separated text
        if (frame.tabbedPane.getSelectedIndex() == 0)
        {
            int selectedRowCount = frame.kinaseTable.getSelectedRowCount();
            int columnCount = frame.kinaseTable.getColumnCount();
            if (frame.kinaseTable.getSelectedRows().length > 0)
            {
                // getSelectedRows lists the row indexes in ascending order, so the lines come out
                // top to bottom whatever order the rows were clicked in.
                int[] selectedRows = frame.kinaseTable.getSelectedRows();
                for (int i = 0; i < selectedRowCount; i++)
                {
                    for (int j = 0; j < columnCount; j++)
                    {
                        // Cells are appended as objects, so a null cell becomes the text null.
                        buffer.append(frame.kinaseTable.getValueAt(selectedRows[i], j));
                        if (j < columnCount - 1)
                        {
                            buffer.append("\t");
                        }
                    }
                    buffer.append("\n");
                }
                StringSelection selection = new StringSelection(buffer.toString());
                // The StringSelection is also passed as its own clipboard owner.
                systemClipboard.setContents(selection, selection);
            }
            return;
        }
        // Interaction tab: the same row-by-row copy, using this table's own column count.
        int selectedRowCount = frame.interactionTable.getSelectedRowCount();
        int columnCount = frame.interactionTable.getColumnCount();
        if (frame.interactionTable.getSelectedRows().length > 0)
        {
            int[] selectedRows = frame.interactionTable.getSelectedRows();
            for (int i = 0; i < selectedRowCount; i++)
            {
                for (int j = 0; j < columnCount; j++)
                {
                    buffer.append(frame.interactionTable.getValueAt(selectedRows[i], j));
                    if (j < columnCount - 1)
                    {
                        buffer.append("\t");
                    }
                }
                buffer.append("\n");
            }
            StringSelection selection = new StringSelection(buffer.toString());
            systemClipboard.setContents(selection, selection);
        }
    }

    /**
     * Saves the results through a save dialog that opens in AppConfig.lastPath and offers only the
     * EPN filter. The name gets .epn appended unless it already ends with it in any letter case:
     * run1 becomes run1.epn, while RUN.EPN is kept. A new file is created first, an existing one
     * is overwritten only after the user answers Yes, and on success lastPath becomes the saved
     * path, so the next dialog opens there.
     */
    static void exportResultItemActionPerformed(PNCFrame frame, ActionEvent event)
    {
        if (frame.results.size() == 0)
        {
            JOptionPane.showMessageDialog(null, "Please predict first ! ", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        JFileChooser chooser = new JFileChooser(AppConfig.lastPath);
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(new ExtensionFileFilter("EPN", "EPNdb Project (*.EPN)"));
        if (chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION)
        {
            String path = chooser.getSelectedFile().getPath();
            if (!path.toLowerCase().endsWith(".epn"))
            {
                path = path + ".epn";
            }
            File file = new File(path);
            // Starts as JOptionPane.YES_OPTION, so a newly created file is written without asking.
            // Only an existing file triggers the overwrite prompt.
            int answer = JOptionPane.YES_OPTION;
            if (!file.exists())
            {
                try
                {
                    // The file is created so canWrite below can test it; if creation fails,
                    // canWrite returns false and the warning is shown.
                    file.createNewFile();
                }
                catch (IOException ex)
                {
                    Logger.getLogger(PNCFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else
            {
                answer = JOptionPane.showConfirmDialog(frame, "Export file already exists.Would you like to overwrite it?",
                        "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null);
            }
            if (answer == JOptionPane.YES_OPTION)
            {
                // exportToFile runs only when canWrite passes; a file that cannot be written and a
                // false return from the export both lead to the same in-use warning.
                if (file.canWrite() && frame.exportToFile(path))
                {
                    AppConfig.lastPath = path;
                    JOptionPane.showMessageDialog(frame, "Result saved to  " + path + "  successfully .");
                    return;
                }
                JOptionPane.showMessageDialog(frame,
                        path + " is currently being used by other software,please close it and try again.", "Warning",
                        JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Warns when there are no results; otherwise it opens a NetworkFrame and loads
     * predictionResult into it, the same as the Network button handler.
     */
    static void buildNetworkItemActionPerformed(PNCFrame frame, ActionEvent event)
    {
        if (frame.results.size() == 0)
        {
            JOptionPane.showMessageDialog(null, "Please predict first ! ", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        NetworkFrame networkFrame = new NetworkFrame();
        AppConfig.showWindow(networkFrame);
        networkFrame.loadNetwork(frame.predictionResult);
    }

    /**
     * Maps the box index to the format name: 0 gives FASTA, 1 gives PhosPep, and any other index
     * gives ELM.
     */
    static void formatBoxItemStateChanged(PNCFrame frame, ItemEvent event)
    {
        if (frame.formatBox.getSelectedIndex() == 0)
        {
            frame.format = "FASTA";
            return;
        }
        if (frame.formatBox.getSelectedIndex() == 1)
        {
            frame.format = "PhosPep";
            return;
        }
        frame.format = "ELM";
    }

    /**
     * Each click loads the next bundled example into the input area in the cycle FASTA, PhosPep,
     * ELM, and sets the button text, the format box and the format field to match. exampleIndex
     * starts at 0, so the first click makes it 1 and loads FASTA; after ELM at 3 it is reset to 0,
     * so the fourth click loads FASTA again.
     */
    static void exampleButtonActionPerformed(PNCFrame frame, ActionEvent event)
    {
        try
        {
            StringBuffer buffer = new StringBuffer();
            // Cycle through the FASTA, PhosPep and ELM examples
            frame.exampleIndex++;
            String resourcePath = "";
            if (frame.exampleIndex == 1)
            {
                frame.exampleButton.setText("FASTA");
                resourcePath = "/gui/pnc/FASTA.txt";
                // If the selection changes, the format box listener also sets format; the direct
                // assignment covers the case where this index was already selected and no event
                // fires.
                frame.formatBox.setSelectedIndex(0);
                frame.format = "FASTA";
            }
            else if (frame.exampleIndex == 2)
            {
                frame.exampleButton.setText("PhosPep");
                resourcePath = "/gui/pnc/PhosPep.txt";
                frame.formatBox.setSelectedIndex(1);
                frame.format = "PhosPep";
            }
            else if (frame.exampleIndex == 3)
            {
                frame.exampleButton.setText("ELM");
                resourcePath = "/gui/pnc/ELM.txt";
                frame.formatBox.setSelectedIndex(2);
                frame.format = "ELM";
                frame.exampleIndex = 0;
            }
            // Examples are read from the classpath, relative to its root, not from the data
            // folder.
            BufferedReader reader = new BufferedReader(new InputStreamReader(frame.getClass().getResourceAsStream(resourcePath)));
            // ready() serves as the end test, and every line read gets a \n appended.
            while (reader.ready())
            {
                buffer.append(reader.readLine() + "\n");
            }
            reader.close();
            frame.sequenceArea.setText(buffer.toString());
        }
        catch (IOException ex)
        {
            Logger.getLogger(PNCFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Empties the input and the results list and rebuilds blank tables, so the export and network
     * actions warn again until the next prediction.
     */
    static void clearButtonActionPerformed(PNCFrame frame, ActionEvent event)
    {
        frame.sequenceArea.setText("");
        frame.results.clear();
        frame.refreshTables();
    }

    /**
     * Turns the organism index into a species code and stores it in speciesCode for a later
     * export. It then calls start on a new SearchWorker, given the frame and the selected
     * threshold text (High, Medium or Low).
     */
    static void submitButtonActionPerformed(PNCFrame frame, ActionEvent event)
    {
        int selectedIndex = frame.organismBox.getSelectedIndex();
        // Preset to hs, so an index outside 0..4, such as -1 when nothing is selected, still
        // leaves a code that exportToFile can map to a name.
        frame.speciesCode = "hs";
        if (selectedIndex == 0)
        {
            frame.speciesCode = "hs";
        }
        else if (selectedIndex == 1)
        {
            frame.speciesCode = "mm";
        }
        else if (selectedIndex == 2)
        {
            frame.speciesCode = "dm";
        }
        else if (selectedIndex == 3)
        {
            frame.speciesCode = "ce";
        }
        else if (selectedIndex == 4)
        {
            frame.speciesCode = "sc";
        }
        new SearchWorker(frame, (String) frame.thresholdBox.getSelectedItem()).start();
    }

    /**
     * Same check and behaviour as buildNetworkItemActionPerformed: it warns when there are no
     * results, otherwise it shows a NetworkFrame and loads the last prediction into it.
     */
    static void networkButtonActionPerformed(PNCFrame frame, ActionEvent event)
    {
        if (frame.results.size() == 0)
        {
            JOptionPane.showMessageDialog(null, "Please predict first ! ", "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        NetworkFrame networkFrame = new NetworkFrame();
        AppConfig.showWindow(networkFrame);
        networkFrame.loadNetwork(frame.predictionResult);
    }

    /**
     * The menu's Export Result and the popup's Export result share one implementation, including
     * the empty-results warning.
     */
    static void exportItemActionPerformed(PNCFrame frame, ActionEvent event)
    {
        exportResultItemActionPerformed(frame, event);
    }

    /**
     * Only this window is disposed, and the process keeps running while other windows exist.
     */
    static void exitItemActionPerformed(PNCFrame frame, ActionEvent event)
    {
        frame.dispose();
    }

    /**
     * Opens a new NetworkFrame with no network loaded, unlike the Network button.
     */
    static void pncItemActionPerformed(PNCFrame frame, ActionEvent event)
    {
        AppConfig.showWindow(new NetworkFrame());
    }
}
