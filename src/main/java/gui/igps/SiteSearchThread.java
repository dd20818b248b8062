/*
 * Runs one kinase-site search as a separate thread. It resolves the selected ids to kinase entries
 * and parses the frame's input text according to frame.format ("FASTA", "PhosPep" or "ELM"). Each
 * parsed item goes through a KinasePredictor, and the returned groups are collected in
 * frame.results. From those results it fills frame.motifs with one scored site per position and
 * builds an 11-column table in frame.tableScroll. Progress runs on a 0–100 scale, with 10 points
 * for the kinase lookup and 90 for prediction, and the submit button stays disabled until the
 * finally block.
 */
package gui.igps;

import java.awt.Color;
import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import gui.AppConfig;
import gui.PredictedSite;
import gui.CellRenderer;
import gui.PeptideRenderer;
import gui.PredictionGroup;
import gui.ProgressDialog;
import gui.ResultTable;
import gui.ResultTableModel;
import pub.FastaReader;
import pub.FastaRecord;
import pub.ProteinEntry;
import pub.ProteinGroup;
import pub.ScoredSite;

/**
 * The frame's results, motifs, result table and submit button are shared state that each run
 * clears or replaces, so runs must not overlap.
 */
final class SiteSearchThread extends Thread
   { 
    //~ Instance fields ------------------------------------------------------------------------------------------------------------

    private LinkedList selectedIds;

    /**
     * Disposed once the results are ready and again in finally, so the dialog closes even when run
     * ends early.
     */
    private ProgressDialog progress = new ProgressDialog(); // show the progress during search

    /**
     * All input, output lists and widgets are read from and written to this frame.
     */
    final iGPSFrame frame;
    /**
     * Passed unchanged to the KinasePredictor.
     */
    private String threshold;

    //~ Constructors ---------------------------------------------------------------------------------------------------------------

    /**
     * Creates a new SiteSearchThread object.
     */
    public SiteSearchThread(iGPSFrame frame, LinkedList listIds, String threshold)
    {
        // The list is stored by reference, so the loop in run sees whatever the list holds when
        // the thread starts.
        this.frame = frame;
        selectedIds = listIds;
        this.threshold = threshold;
    }


    /**
     * Any exception other than HeadlessException still passes through finally and then leaves run.
     */
    @Override
    public final void run()
    {
        try
        {
            // disable the submit button
            frame.submitButton.setEnabled(false);

            // clear the result lists
            frame.results.clear();
            frame.motifs.clear();
            AppConfig.showWindow(progress);
            // count is the running progress value. The lookup adds 10/n per selected id, so with 4
            // ids it rises by 2.5 to 10. An empty selection divides to infinity without throwing,
            // but the loop then never runs and count stays 0.
            double count = 0.0;

            // extract selected kinase from the list.
            final double increment = 10.0 / selectedIds.size();
            LinkedList listKinase = new LinkedList();

            for (Iterator iter = selectedIds.iterator(); iter.hasNext();)
            {
                progress.setProgress(count);
                // return the kinase selected
                String id = (String) iter.next();
                for (DatabaseEntry de : frame.kinaseList)
                {
                    // A selected id matches when it equals the entry id plus a trailing slash, so
                    // "ABC/" selects entry "ABC". Every matching entry is added, so a repeated
                    // selected id adds its entry twice.
                    if (id.equals(de.getId() + "/"))
                    {
                        listKinase.add(de);
                    }
                }

                count += increment;
            }

            // initialize the kinase predictor
            KinasePredictor kp = new KinasePredictor(threshold, listKinase, frame.organism, frame.interactionType);

            // parse the sequence input set and initialize the kinase predictor
            if (frame.format.equals("FASTA"))
            {
                LinkedList ll;
                // Only non-null groups are kept. FASTA groups are appended without the
                // header/sequence merge the other formats use.
                if ((ll = new FastaReader(frame.inputArea).readAll()).size() > 0)
                {
                    // The 90 points are split per record; with 3 records count climbs by 30 each,
                    // from 10 to 100.
                    final double increment2 = 90.0 / ll.size();
                    for (Iterator i = ll.iterator(); i.hasNext();)
                    {
                        progress.setProgress(count);
                        FastaRecord fr = (FastaRecord) i.next();
                        PredictionGroup pg;
                        if ((pg = kp.predictSequence(fr)) != null)
                        {
                            frame.results.add(pg);
                        }

                        count += increment2;
                    }
                }
                else
                {
                    // After this warning, results stay empty, so the run also ends with the "no
                    // site was predicted" message.
                    JOptionPane.showMessageDialog(null, "Please enter one or more sequences in FASTA format. ", "Warning", JOptionPane.WARNING_MESSAGE);
                }
            }
            else if (frame.format.equals("PhosPep"))
            {
                LinkedList bl = new LinkedList();
                String text = frame.inputArea.getText().trim();
                // The text is turned into bytes and read back with the platform default charset
                // both ways, then split into trimmed lines.
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(text.getBytes()));
                BufferedReader reader = new BufferedReader(new InputStreamReader(dis));
                try
                {
                    // For an in-memory stream, ready() stays true while unread bytes remain. Blank
                    // lines are dropped.
                    while (reader.ready())
                    {
                        String line;
                        if (!(line = reader.readLine().trim()).equals(""))
                        {
                            bl.add(line);
                        }
                    }
                }
                catch (IOException ex)
                {
                    Logger.getLogger(iGPSFrame.class.getName()).log(Level.SEVERE, null, ex);
                }

                LinkedList ll;
                // Each SiteWindow found in the lines is predicted separately.
                if (!(ll = (new PhosphoSiteFinder(bl)).getPhosphoSites()).isEmpty())
                {
                    final double incrementPP = 90.0 / ll.size();
                    for (Iterator iter = ll.iterator(); iter.hasNext();)
                    {
                        progress.setProgress(count);
                        SiteWindow sw = (SiteWindow) iter.next();
                        PredictionGroup pg;
                        if ((pg = kp.predictMotif(sw)) != null)
                        {
                            boolean isfound = false;
                            // Windows from the same protein yield groups with equal header and
                            // sequence. Their matches are appended to the first such group, which
                            // is changed in place, instead of adding a second row block.
                            for (PredictionGroup result : frame.results)
                            {
                                try
                                {
                                    if (result.getHeader().equals(pg.getHeader()) && result.getSequence().equals(pg.getSequence()))
                                    {
                                        result.getMatches().addAll(pg.getMatches());
                                        isfound = true;
                                        break;
                                    }
                                }
                                catch (Exception ex)
                                {
                                }

                            }
                            if (!isfound)
                            {
                                frame.results.add(pg);
                            }
                        }

                        count += incrementPP;
                    }
                }
                else
                {
                    JOptionPane.showMessageDialog(null, "Please input data in Phos-Peptide format.", "Warning", JOptionPane.WARNING_MESSAGE);
                }
            }
            else if (frame.format.equals("ELM"))
            {
                LinkedList ll;
                // Entries are read from the input area with the literal "STY" passed to the
                // reader, then merged the same way as PhosPep groups.
                if ((ll = (new InteractionReader("STY", frame.inputArea)).getEntries()).size() > 0)
                {
                    final double incrementELM = 90.0 / ll.size();
                    for (Iterator iter = ll.iterator(); iter.hasNext();)
                    {
                        progress.setProgress(count);
                        ProteinEntry pe = (ProteinEntry) iter.next();
                        PredictionGroup pg;
                        if ((pg = kp.predictPattern(pe)) != null)
                        {
                            boolean isfound = false;
                            for (PredictionGroup result : frame.results)
                            {
                                try
                                {
                                    if (result.getHeader().equals(pg.getHeader()) && result.getSequence().equals(pg.getSequence()))
                                    {
                                        result.getMatches().addAll(pg.getMatches());
                                        isfound = true;
                                        break;
                                    }
                                }
                                catch (Exception ex)
                                {
                                }

                            }
                            if (!isfound)
                            {
                                frame.results.add(pg);
                            }
                        }

                        count += incrementELM;
                    }
                }
                else
                {
                    JOptionPane.showMessageDialog(null, "Please input data in ELM format.", "Warning", JOptionPane.WARNING_MESSAGE);
                }
            }

            // prepare matched motifs
            for (PredictionGroup matched : frame.results)
            {
                // PhosPep groups are labelled ">gene (matched id)" in the motif record; other
                // formats keep their own header.
                String motif = matched.getHeader();
                if (frame.format.equals("PhosPep"))
                {
                    motif = ">" + matched.getGeneName() + " (" + matched.getMatchedId() + ")";
                }
                String seq = matched.getSequence(); // sequence
                FastaRecord fr = new FastaRecord(motif, seq);
                LinkedList listResult = matched.getMatches();

                // collect one scored site per position
                LinkedList ssRecords = new LinkedList();
                if (listResult.size() > 0)
                {
                    // Only the first PredictedSite at each position becomes a ScoredSite. Matches
                    // at 12, 12 and 30 give two sites, at 12 and 30. The search is linear in the
                    // sites kept so far.
                    for (Iterator iterMatch = listResult.iterator(); iterMatch.hasNext();)
                    {
                        PredictedSite ms = (PredictedSite) iterMatch.next();
                        int currentIndex = ms.getPosition();
                        boolean isFound = false;
                        for (Iterator iterScored = ssRecords.iterator(); iterScored.hasNext();)
                        {
                            ScoredSite ss = (ScoredSite) iterScored.next();
                            if (ss.getPosition() == currentIndex)
                            {
                                isFound = true;
                                break;
                            }
                        }
                        if (!isFound)
                        {
                            if (frame.format.equals("PhosPep"))
                            {
                                // get the position and the matched sequence (PhosPep code)
                                String text = matched.getHeader().substring(1);
                                String patternStr = text.replaceAll("p", "");
                                Pattern p = Pattern.compile(patternStr);
                                Matcher m = p.matcher(seq);

                                // With no match, nothing is recorded for this position, so the
                                // site is missing from the motif.
                                if (m.find())
                                {
                                    ssRecords.add(new ScoredSite(currentIndex, ms.getCode(), m.start() + 1, m.end(), text, ms.getKinaseName()));
                                }
                            }
                            else
                            {
                                // Other formats have no peptide span, so start and end are -1.
                                ssRecords.add(new ScoredSite(currentIndex, ms.getCode(), -1, -1, matched.getHeader().substring(1), ms.getKinaseName()));
                            }
                        }
                    }
                    // Groups with no matches get no ProteinGroup.
                    frame.motifs.add(new ProteinGroup(fr, ssRecords));
                }
            }

            // show the result matrix
            progress.setProgress(100); // set the progress to get to 100%
            // The dialog closes before the table is built; finally disposes it again harmlessly.
            progress.dispose(); // close the progress dialog

            // calculate the size of the output number
            int rowSize = 0;
            // Each group with matches takes one header row plus one row per match. Groups with 3,
            // 0 and 2 matches give 4 + 0 + 3 = 7 rows.
            for (PredictionGroup result : frame.results)
            {
                int i;
                if ((i = result.getMatches().size()) > 0)
                {
                    rowSize = rowSize + i + 1;
                }
            }

            if (rowSize > 0)
            {
                // create result table
                final Object[][] rowData = new Object[rowSize][11];
                // line is the next free row in rowData and ends equal to rowSize.
                int line = 0;

                for (PredictionGroup result : frame.results)
                {
                    LinkedList ll;
                    if ((ll = result.getMatches()).size() > 0)
                    {
                        // Header rows fill only column 0; the other ten stay null.
                        rowData[line][0] = result.getHeader();
                        line++;
                        for (Iterator i = ll.iterator(); i.hasNext();)
                        {
                            PredictedSite be = (PredictedSite) i.next();
                            // Column order must follow frame.columnNames, since the renderers
                            // below are looked up by name.
                            rowData[line][0] = be.getPosition();
                            rowData[line][1] = be.getCode();
                            rowData[line][2] = be.getPeptide();
                            rowData[line][3] = result.getMatchedId();
                            rowData[line][4] = result.getGeneName();
                            rowData[line][5] = be.getKinaseId();
                            rowData[line][6] = be.getKinaseName();
                            rowData[line][7] = be.getInteraction();
                            rowData[line][8] = be.getPredictor();
                            rowData[line][9] = be.getScore();
                            rowData[line][10] = be.getCutoff();
                            line++;
                        }
                    }
                }
                ResultTableModel rtm = new ResultTableModel(frame.columnNames, rowData);
                // Every run replaces the previous table object with a new one.
                frame.resultTable = new ResultTable(rtm);

                // Widths are set by column index, so they depend on the column order used in
                // rowData.
                frame.resultTable.getColumnModel().getColumn(2).setPreferredWidth(150);
                frame.resultTable.getColumnModel().getColumn(4).setPreferredWidth(100);
                frame.resultTable.getColumnModel().getColumn(6).setPreferredWidth(100);
                frame.resultTable.getColumnModel().getColumn(8).setPreferredWidth(150);

                int rowHeight;
                // rowSize << 4 is rowSize × 16. When all rows fit at 16 px, rows are stretched to
                // (viewport − 20) / rowSize. For example, 10 rows in a 420 px viewport give 40 px
                // rows, while a 180 px viewport gives 16, which is not above 16, so the height
                // stays unchanged.
                if ((rowSize << 4) < (rowHeight = frame.tableScroll.getViewport().getHeight()))
                {
                    if ((rowHeight = (rowHeight - 20) / rowSize) > 16)
                    {
                        frame.resultTable.setRowHeight(rowHeight);
                    }
                }

                // assign cell renderer
                frame.resultTable.getColumn("Position").setCellRenderer(new CellRenderer());
                // JTable.getColumn throws IllegalArgumentException if a name is missing from the
                // column model, and that exception is not caught here.
                frame.resultTable.getColumn("Code").setCellRenderer(new CellRenderer());
                frame.resultTable.getColumn("Peptide").setCellRenderer(new PeptideRenderer(7));
                frame.resultTable.getColumn("Matched ID").setCellRenderer(new UniProtCellRenderer());
                frame.resultTable.getColumn("Gene Name").setCellRenderer(new CellRenderer());
                frame.resultTable.getColumn("Kinase ID").setCellRenderer(new UniProtCellRenderer());
                frame.resultTable.getColumn("Kinase Name").setCellRenderer(new CellRenderer());
                frame.resultTable.getColumn("Interaction").setCellRenderer(new CellRenderer());
                frame.resultTable.getColumn("Predictor").setCellRenderer(new CellRenderer());
                frame.resultTable.getColumn("Cutoff").setCellRenderer(new CellRenderer());
                frame.resultTable.getColumn("Score").setCellRenderer(new CellRenderer());
                // Covers any column not given its own renderer above.
                frame.resultTable.setDefaultRenderer(Object.class, new CellRenderer());
                frame.resultTable.setBorder(BorderFactory.createLineBorder(Color.black));

                // add listener
                frame.resultTable.addMouseListener(new ResultsPopupListener(this));
                // With auto-resize off, the preferred widths set above hold and the table scrolls
                // horizontally.
                frame.resultTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

                // add to panel
                frame.tableScroll.getViewport().add(frame.resultTable);
            } 
            else // if none site is predicted...
            {                
                // Clears any table left from an earlier run before telling the user nothing was
                // found.
                frame.resetTable();
                JOptionPane.showMessageDialog(null, "no site was predicted. ");
            }
        }
        catch (HeadlessException e) {}
        finally
        {
            // Runs on every exit path, so the button is re-enabled even after a failure.
            progress.dispose();
            frame.submitButton.setEnabled(true);
        }
    }
    

}
