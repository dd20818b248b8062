/*
 * Searches the input for phosphorylation sites that match a species' known kinase–substrate
 * interactions, then fills the frame's site and interaction tables. run() reads the species'
 * interaction file and protein sequences, and matches the text area against the interaction
 * peptides in the selected input format (PhosPep, FASTA or ELM). It then filters the hits by
 * evidence and confidence level, builds the interaction network and renders both tables. The
 * worker shares state with the frame: it disables the submit and network buttons while it works,
 * clears and refills frame.results, and sets frame.predictionResult. It also replaces
 * frame.kinaseTable and frame.interactionTable with new tables. The two table mouse listeners
 * reach the frame through this worker.
 */
package gui.pathnet;

import java.awt.Color;
import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import gui.AppConfig;
import gui.CellRenderer;
import gui.PeptideRenderer;
import gui.ProgressDialog;
import gui.ResultTable;
import gui.ResultTableModel;
import pub.FastaReader;
import pub.FastaRecord;
import pub.MotifSite;
import pub.ResidueWindowExtractor;

/**
 * Each instance carries out one search; its confidence level is fixed at construction and is read
 * both by the filter and by the cutoff column.
 */
final class SearchWorker extends Thread
{
    /**
     * Created in the constructor and shown only when input is present; it is disposed after the
     * network is built and again in finally, so it is closed on every exit path.
     */
    private ProgressDialog progressDialog;
    /**
     * Compared with "High", "Medium" and "Low"; any other value lets no site pass the filter and
     * leaves the cutoff column at 0.0.
     */
    private String confidenceLevel;
    /**
     * Keys are each species protein's header without its first character, and values are the
     * FastaRecords; run() sets it and pickBestId reads it.
     */
    private HashMap sequenceMap;
    /**
     * Package-visible so the mouse listeners can reach the frame's tables and popup menu through
     * their owner.
     */
    final PNCFrame frame;
    SearchWorker(PNCFrame main, String confidence)
    {
        this.progressDialog = new ProgressDialog();
        this.frame = main;
        this.confidenceLevel = confidence;
    }

    /**
     * Reads PNCFrame.dataPath + species + ".kinase.interaction" as one tab-separated record per
     * line, in file order. Token 1 is parsed as an int and tokens 8 to 11 as doubles, so each line
     * needs at least twelve fields. An IOException is printed and the records read so far are
     * returned, so a missing file gives an empty list. A non-numeric field throws instead, and the
     * exception leaves run() through its finally block.
     */
    private static LinkedList loadInteractions(final String species)
    {
    	LinkedList interactions = new LinkedList();
        try (BufferedReader br = new BufferedReader(new FileReader(PNCFrame.dataPath + species + ".kinase.interaction")))
        {
            while (br.ready())
            {
                String line = br.readLine().trim();
                String[] token = line.split("\t");
                InteractionData interactionData= new InteractionData(token[0], Integer.parseInt(token[1]), token[2], token[3], token[4], token[5], token[6], token[7],
                                        Double.parseDouble(token[8]), Double.parseDouble(token[9]), Double.parseDouble(token[10]), Double.parseDouble(token[11]));
                interactions.add(interactionData);
            }
        }
        catch (final IOException ex)
        {
            ex.printStackTrace();
        }
        return interactions;
    }

    public final void run()
    {
        try
        {
            // A blank text area skips the whole search and only shows a warning that names the
            // selected format.
            if (!frame.sequenceArea.getText().trim().equals(""))
            {
                frame.submitButton.setEnabled(false);
                frame.networkButton.setEnabled(false);
                // Cleared before matching, so hits from an earlier search never mix with this one,
                // even when this search keeps none.
                frame.results.clear();
                AppConfig.showWindow(progressDialog);
                LinkedList interactions = loadInteractions(frame.speciesCode);
                progressDialog.setProgress(5.0D);
                String species = frame.speciesCode;
                HashMap map = new HashMap();
                
                // Index every protein of the species by its header minus the first character.
                // pickBestId later looks records up by matched ID (M. ID), so that trimmed header must
                // equal the ID.
                for (Iterator it = ((new FastaReader(new File(PNCFrame.dataPath + species + ".fas"))).readAll()).iterator(); it.hasNext();)
                {
                    FastaRecord fastaRecord = (FastaRecord)it.next();
                    map.put(fastaRecord.getHeader().substring(1), fastaRecord);
                }

                // Assigned before any matching, so pickBestId can look candidates up while the
                // FASTA path runs.
                sequenceMap = map;
                // The bar sits at 10 before matching and rises to 80 as matching adds its 70-point
                // budget. It is then set to 90 after filtering and to 100 after the network is
                // built.
                double progress = 10D;
                progressDialog.setProgress(progress);
                LinkedList results = new LinkedList();
                // PhosPep input: each non-blank line of the text area is one peptide, and
                // IPIFormat turns the lines into sites whose sequences may contain X.
                if (frame.format.equals("PhosPep"))
                {
                	LinkedList peptides = new LinkedList();
                    String str = frame.sequenceArea.getText().trim();
                    // The trimmed text is re-read line by line from an in-memory stream; lines
                    // that are blank after trimming are dropped.
                    DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(str.getBytes()));
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(dataInputStream));
                    try
                    {
                        while (bufferedReader.ready())
                        {
                            String line = bufferedReader.readLine().trim();
                            if (!line.equals(""))
                                peptides.add(line);
                        }
                    } catch (IOException ex) {
                        Logger.getLogger(PNCFrame.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    LinkedList sites = (new IPIFormat(peptides)).getSites();
                    if (!(sites).isEmpty())
                    {
                        // Spreads 70 progress points over every site and interaction pair; for
                        // example, 2 sites and 350 interactions give 70/2/350 = 0.1 per pair,
                        // ending at 80.
                        double increment = 70.D / (sites).size() / (interactions).size();
                        for (Iterator z = (sites).iterator(); z.hasNext();)
                        {
                            MotifSite entry = (MotifSite)z.next();
                            // Each X becomes [A-Z*], so it stands for any capital letter or *.
                            // matches() needs the whole interaction peptide to fit, so lengths
                            // must agree; for example, "AXS" matches "ARS" but not "ARSK".
                            Pattern pattern = Pattern.compile(entry.getSequence().replaceAll("X", "[A-Z*]"));
                            for (Iterator k = (interactions).iterator(); k.hasNext();)
                            {
                                progress += increment;
                                progressDialog.setProgress(progress);
                                InteractionData interactionData = (InteractionData)k.next();
                                String peptide = interactionData.getPeptide();
                                Matcher matcher = pattern.matcher(peptide);
                                if (matcher.matches())
                                {
                                    // A PhosPep hit keeps the site's own ID and position, paired
                                    // with the matched interaction record.
                                    results.add(new PhosphoSite(entry.getId(), entry.getPosition(), peptide, interactionData));
                                }
                            }
                        }
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(null, "Please input data in Phos-Peptide format.", "Warning", JOptionPane.WARNING_MESSAGE);
                    }
                }
                else if (frame.format.equals("FASTA"))
                {
                    // FASTA input: each record of the text area is searched separately, and its
                    // hits are kept or dropped as one group at the end of the record.
                    LinkedList fastaRecords = (new FastaReader(frame.sequenceArea)).readAll();
                    if (!(fastaRecords).isEmpty())
                    {
                        // The same 70-point budget as PhosPep, here split over records times
                        // interactions; the inner window loop adds no progress.
                        double increment = 70D / (fastaRecords).size() / (interactions).size();
                        for (Iterator fasta = (fastaRecords).iterator(); fasta.hasNext();)
                        {
                            FastaRecord fastaRecord = (FastaRecord)fasta.next();
                            // The first character is dropped the same way as for the sequenceMap
                            // keys, so the two kinds of ID look alike.
                            String accession = fastaRecord.getHeader().substring(1);
                            String sequence = fastaRecord.getSequence();
                            // Windows are cut around the "STY" residues with 7 before and 7 after,
                            // and each window is compared exactly with every interaction peptide.
                            LinkedList windows = (new ResidueWindowExtractor(sequence, "STY", 7, 7)).getWindows();
                            HashSet set = new HashSet();
                            // Holds every hit of this record until the choice below decides which
                            // hits are kept.
                            LinkedList phosphoSites = new LinkedList();
                            for (Iterator it = (interactions).iterator(); it.hasNext();)
                            {
                                progress += increment;
                                progressDialog.setProgress(progress);
                                InteractionData interactionData = (InteractionData)it.next();
                                String peptide = interactionData.getPeptide();
                                String substrateId = interactionData.getSubstrateId();
                            
                                // A peptide equal to several windows of the record adds one
                                // PhosphoSite for each window position.
                                for (MotifSite motifSite : (LinkedList<MotifSite>) windows)
                                {
                                    if (peptide.equals(motifSite.getSequence()))
                                    {
                                        // Collects the distinct matched IDs that hit this record;
                                        // their count decides what is kept below.
                                        if (!set.contains(substrateId))
                                            set.add(substrateId);
                                        phosphoSites.add(new PhosphoSite(accession, motifSite.getPosition(), peptide, interactionData));
                                    }
                                }
                            }

                            // With one matched protein every hit is kept. With several, only hits of
                            // the protein chosen by pickBestId are kept. With none, the record adds
                            // nothing.
                            if (set.size() == 1)
                            {
                                results.addAll(phosphoSites);
                            }
                            else if (set.size() > 1)
                            {
                                // With two or more candidate substrates, only the hits of the
                                // best-aligning one survive. For example, hits from P1 and P2
                                // where P2 aligns with the record more strongly keep only P2's
                                // hits.
                                LinkedList match = new LinkedList();
                                String maxID = pickBestId(fastaRecord, set);
                                if (!maxID.equals(""))
                                {
                                    for (Iterator it = (phosphoSites).iterator(); it.hasNext();)
                                    {
                                        PhosphoSite phosphoSite = (PhosphoSite)it.next();
                                        if (phosphoSite.getKind().getSubstrateId().equals(maxID))
                                            match.add(phosphoSite);
                                    }
                                    results.addAll(match);
                                }
                                else
                                {
                                    System.out.println("maxID is empty");
                                }
                            }
                        }
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(null, "Please input data in FASTA format.", "Warning", JOptionPane.WARNING_MESSAGE);
                    }
                }
                else if (frame.format.equals("ELM"))
                {
                    // ELM input: PathwayParser reads the text area and yields sites around "STY"
                    // residues with 7 residues on each side.
                    LinkedList motifs = (new PathwayParser("STY", frame.sequenceArea)).getEntries(7, 7);
                    if (!(motifs).isEmpty())
                    {
                        // The same 70-point budget, split over parsed sites times interactions.
                        double increment = 70D / (motifs).size() / (interactions).size();
                     
                        for (Iterator z = (motifs).iterator(); z.hasNext();)
                        {
                            MotifSite motifSite = (MotifSite)z.next();
                            for (Iterator it = (interactions).iterator(); it.hasNext();)
                            {
                                progress += increment;
                                progressDialog.setProgress(progress);
                                InteractionData interactionData = (InteractionData)it.next();
                                String peptide = interactionData.getPeptide();
                                // Unlike the FASTA path, every ELM hit is kept; there is no choice
                                // among several substrates of one site.
                                if (peptide.equals(motifSite.getSequence()))
                                    results.add(new PhosphoSite(motifSite.getId(), motifSite.getPosition(), peptide, interactionData));
                            }
                        }
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(null, "Please input data in ELM format.", "Warning", JOptionPane.WARNING_MESSAGE);
                    }
                }
                // Substrate IDs, in first-seen order, and their names are gathered from all
                // matched hits and are passed to the network builder together with the filtered
                // hits.
                HashMap substrateNames = new HashMap();
                final ArrayList substrateList = new ArrayList();
                for (Iterator iter = (results).iterator(); iter.hasNext();)
                {
                    PhosphoSite phosphoSite = (PhosphoSite)iter.next();
                    InteractionData interactionData = phosphoSite.getKind();
                    // substrateList and substrateNames are filled before the confidence filter.
                    // They therefore also hold proteins whose sites are filtered out below.
                    if (!substrateList.contains(interactionData.getSubstrateId()))
                    {
                        substrateNames.put(interactionData.getSubstrateId(), interactionData.getSubstrateName());
                        substrateList.add(interactionData.getSubstrateId());
                    }
                    // When interactionBox is at index 1, only records whose evidence contains
                    // "Exp." are tested; at index 0 the score test applies alone; any other index
                    // keeps nothing.
                    boolean isAdded = false;
                    if (frame.interactionBox.getSelectedIndex() == 1)
                    {
                        if (interactionData.getEvidence().contains("Exp."))
                        {
                            // The cutoffs are strict: a score of 0.8 against a High cutoff of 0.8
                            // fails. Low accepts every record that reaches this test, so the low
                            // cutoff is never compared here.
                            if (confidenceLevel.equals("High") && interactionData.getScore() > interactionData.getHighCutoff())
                                isAdded = true;
                            else
                            if (confidenceLevel.equals("Medium") && interactionData.getScore() > interactionData.getMediumCutoff())
                                isAdded = true;
                            else
                            if (confidenceLevel.equals("Low"))
                                isAdded = true;
                        }
                        
                    } else if (frame.interactionBox.getSelectedIndex() == 0)
                    {
                        if (confidenceLevel.equals("High") && interactionData.getScore() > interactionData.getHighCutoff())
                        {
                            isAdded = true;
                        }
                        else
                        {
                        	if (confidenceLevel.equals("Medium") && interactionData.getScore() > interactionData.getMediumCutoff())
                            {
                                isAdded = true;
                            }
                            else
                            {
                            	if (confidenceLevel.equals("Low"))
                                {
                                    isAdded = true;
                                }
                            }
                        }
                    }
                    if (isAdded)
                    {
                        frame.results.add(phosphoSite);
                    }
                }

                progressDialog.setProgress(90D);
                // The last argument follows interactionBox: false for index 0 and true for any
                // other index.
                if (frame.interactionBox.getSelectedIndex() == 0)
                {
                    frame.predictionResult = new InteractionNetworkBuilder(frame.results, substrateList, substrateNames, frame.speciesCode, false);
                }
                else
                {
                    frame.predictionResult = new InteractionNetworkBuilder(frame.results, substrateList, substrateNames, frame.speciesCode, true);
                }
                progressDialog.setProgress(100D);
                // Disposed here as well as in finally, so the progress dialog is gone before any
                // table or message appears.
                progressDialog.dispose();
                if (frame.results.size() != 0)
                {
                    // One 13-column row per kept site, in frame.results order. The column
                    // positions must agree with frame.kinaseColumns and with
                    // SiteTableMouseListener, which reads columns 4 and 8 as IDs.
                    Object[][] objects = new Object[frame.results.size()][13];
                    int i = 0;
                    for (Iterator iterator = (frame.results).iterator(); iterator.hasNext();)
                    {
                        PhosphoSite phosphoSite = (PhosphoSite)iterator.next();
                        InteractionData interactionData = phosphoSite.getKind();
                        // Shows the cutoff for the chosen level; here Low does use the low cutoff,
                        // and an unknown level shows 0.0.
                        double cutoff = 0.0D;
                         if (confidenceLevel.equals("High"))
                        {
                            cutoff = interactionData.getHighCutoff();
                        }
                        else
                        {
                            if (confidenceLevel.equals("Medium"))
                            {
                                cutoff = interactionData.getMediumCutoff();
                            }
                            else
                            {
                            	if (confidenceLevel.equals("Low"))
                                {
                                    cutoff = interactionData.getLowCutoff();
                                }
                            }
                        }
                        objects[i][0] = phosphoSite.getId();
                        objects[i][1] = phosphoSite.getPosition();
                        // residue at the centre of the 15-residue window
                        objects[i][2] = phosphoSite.getName().charAt(7);
                        objects[i][3] = phosphoSite.getName();
                        objects[i][4] = interactionData.getSubstrateId();
                        objects[i][5] = interactionData.getPosition();
                        objects[i][6] = interactionData.getSubstrateName();
                        objects[i][7] = interactionData.getKinaseName();
                        objects[i][8] = interactionData.getKinaseId();
                        objects[i][9] = interactionData.getEvidence();
                        objects[i][10] = interactionData.getPredictor();
                        objects[i][11] = interactionData.getScore();
                        objects[i][12] = cutoff;
                        i++;
                    }
                    // A new model and table replace the previous ones on every search that keeps
                    // at least one site.
                    ResultTableModel tableModel = new ResultTableModel(frame.kinaseColumns, objects);
                    frame.kinaseTable = new ResultTable(tableModel);
                    if (frame.format.equals("PhosPep"))
                    {
                        frame.kinaseTable.getColumnModel().getColumn(0).setPreferredWidth(160);
                    }
                    frame.kinaseTable.getColumnModel().getColumn(3).setPreferredWidth(160);
                    frame.kinaseTable.getColumnModel().getColumn(10).setPreferredWidth(100);
                    // Shifting left by 4 counts 16 pixels per row. When that total is below the
                    // viewport height, rows are stretched to share it: 5 rows in a 200-pixel
                    // viewport give 80 < 200 and 200/5 = 40, so the rows become 40 pixels tall.
                    int sum = (frame.results).size() << 4;
                    if (sum < frame.kinaseScroll.getViewport().getHeight())
                    {
                        int rowHeight = frame.kinaseScroll.getViewport().getHeight() / (frame.results).size();
                        // Row height is only ever set above 16 by this step.
                        if (rowHeight > 16)
                            frame.kinaseTable.setRowHeight(rowHeight);
                    }
                    // Columns are found by header text, so each of these names must exist in
                    // frame.kinaseColumns, or JTable.getColumn throws IllegalArgumentException.
                    frame.kinaseTable.getColumn("Position").setCellRenderer(new CellRenderer());
                    frame.kinaseTable.getColumn("M. Position").setCellRenderer(new CellRenderer());
                    frame.kinaseTable.getColumn("M. ID").setCellRenderer(new LinkCellRenderer());
                    frame.kinaseTable.getColumn("Kinase ID").setCellRenderer(new LinkCellRenderer());
                    frame.kinaseTable.getColumn("Cutoff").setCellRenderer(new CellRenderer());
                    frame.kinaseTable.getColumn("Score").setCellRenderer(new CellRenderer());
                    frame.kinaseTable.setDefaultRenderer(Object.class, new CellRenderer());
                    frame.kinaseTable.getColumn("Peptide").setCellRenderer(new PeptideRenderer(7));
                    frame.kinaseTable.setBorder(BorderFactory.createLineBorder(Color.black));
                    // Each new table gets its own listener, which reaches the frame through this
                    // worker.
                    frame.kinaseTable.addMouseListener(new SiteTableMouseListener(this));
                    frame.kinaseScroll.getViewport().add(frame.kinaseTable);
                    ArrayList lines;
                    // Each network line is tab-separated with at least five fields, which fill the
                    // five interaction columns in order.
                    if ((lines = frame.predictionResult.getLines()).size() > 0)
                    {
                        Object[][] interactionRows = new Object[(lines).size()][5];
                        int n = 0;
                        for (Iterator k = (lines).iterator(); k.hasNext();)
                        {
                            String line = (String)k.next();
                            String[] values = line.split("\t");
                            interactionRows[n][0] = values[0];
                            interactionRows[n][1] = values[1];
                            interactionRows[n][2] = values[2];
                            interactionRows[n][3] = values[3];
                            interactionRows[n][4] = values[4];
                            n++;
                        }
                        ResultTableModel resultTableModel = new ResultTableModel(frame.interactionColumns, interactionRows);
                        frame.interactionTable = new ResultTable(resultTableModel);
                        // The same stretch rule as the site table: 16 pixels per line, spread over
                        // the viewport when the lines fill less than its height.
                        if ((sum = ((lines).size() << 4)) < frame.interactionScroll.getViewport().getHeight())
                        {
                            int rowHeight = frame.interactionScroll.getViewport().getHeight() / (lines).size();
                            if (rowHeight > 16)
                                frame.interactionTable.setRowHeight(rowHeight);
                        }
                        frame.interactionTable.setDefaultRenderer(Object.class, new CellRenderer());
                        frame.interactionTable.getColumn("Protein_A ID").setCellRenderer(new LinkCellRenderer());
                        frame.interactionTable.getColumn("Protein_B ID").setCellRenderer(new LinkCellRenderer());
                        frame.interactionTable.setBorder(BorderFactory.createLineBorder(Color.black));
                        // The listener treats columns 0 and 2 of this table as protein IDs,
                        // matching the two link-rendered ID columns.
                        frame.interactionTable.addMouseListener(new ProteinTableMouseListener(this));
                        frame.interactionScroll.getViewport().add(frame.interactionTable);
                    }
                    else
                    {
                        // No pair was found: an empty table replaces the previous search's rows.
                        frame.interactionTable = new ResultTable(new ResultTableModel(frame.interactionColumns, new Object[0][5]));
                        frame.interactionTable.setBorder(BorderFactory.createLineBorder(Color.black));
                        frame.interactionScroll.getViewport().add(frame.interactionTable);
                    }
                }
                else
                {
                    // With no site kept, the frame's tables are reset before the user is told that
                    // nothing matched.
                    frame.refreshTables();
                    JOptionPane.showMessageDialog(null, "no site was matched. ");
                }
            }
            else
            {
                // Copies a known format name into the message; any other format leaves the name
                // empty.
                String format = "";
                if (frame.format.equals("PhosPep"))
                {
                    format = "PhosPep";
                }
                else
                if (frame.format.equals("FASTA"))
                {
                    format = "FASTA";
                }
                else
                if (frame.format.equals("ELM"))
                {
                    format = "ELM";
                }
                JOptionPane.showMessageDialog(null, "Please input data in " + format + " format.", "Warning", JOptionPane.WARNING_MESSAGE);
            }
        }
        catch (HeadlessException ex) {}
        finally
        {
            // Runs on every exit, including exceptions, so the buttons disabled at the start are
            // always enabled again.
            progressDialog.dispose();
            frame.submitButton.setEnabled(true);
            frame.networkButton.setEnabled(true);
        }
    }

    // Picks the matched protein whose sequence aligns best with the query record.
    private String pickBestId(FastaRecord fasta, HashSet set)
    {
        // Starting at 0 and comparing with >= lets a candidate that scores exactly 0 win. On a
        // tie, the candidate visited later in HashSet iteration order wins.
        double maxScore = 0.0D;
        String maxID = "";
        String id = "";
        for (Iterator it = (set).iterator(); it.hasNext();)
        {
            id = (String)it.next();
            try
            {
                // A candidate missing from sequenceMap is skipped, and any exception thrown while
                // aligning also just skips that candidate.
                FastaRecord seq = (FastaRecord)sequenceMap.get(id);
                if (seq == null)
                    continue;
                double score = (new BlastAlignment(fasta, seq)).getBitScore();
                
                if (score >= maxScore)
                {
                    maxScore = score;
                    maxID = id;
                }
            }
            catch (Exception ex) {}
        }
        // If no candidate produced a score, the last ID visited is returned, and that choice
        // depends only on HashSet iteration order.
        if (maxID.equals(""))
            maxID = id;
        return maxID;
    }

}
