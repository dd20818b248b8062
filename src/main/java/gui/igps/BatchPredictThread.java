/*
 * Runs one batch prediction off the event thread. It turns the chosen kinase folders into database
 * entries and builds a single KinasePredictor from them and the frame's organism and interaction
 * settings. It then reads each selected file according to the frame's format, predicts every
 * record, site or protein, and passes the collected groups to ResultWriter under the export
 * folder. The frame is shared state that is read throughout and written back through its result
 * list and submit button. One progress dialog tracks the run, giving 10 percent to kinase matching
 * and 90 percent to the files.
 */
package gui.igps;

import java.awt.HeadlessException;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JOptionPane;

import gui.AppConfig;
import gui.PredictionGroup;
import gui.ProgressDialog;
import pub.FastaReader;
import pub.FastaRecord;
import pub.ProteinEntry;

final class BatchPredictThread extends Thread {
    /**
     * Kinase folder paths, each expected to end with "/" so they compare equal to a DatabaseEntry
     * folder plus "/".
     */
    private LinkedList selectedKinases;
    private ProgressDialog progressDialog = new ProgressDialog();
    /**
     * Passed unchanged to the predictor and to every ResultWriter, so all outputs of one run share
     * one cutoff.
     */
    private String threshold;
    private BatchPredictorFrame frame;
    private String outputPath;

    public BatchPredictThread(BatchPredictorFrame frame, LinkedList selectedKinases, String threshold) {
        super();
        this.frame = frame;
        this.selectedKinases = selectedKinases;
        this.threshold = threshold;
        // Read once here, so editing the export field while the thread runs does not change where
        // this run writes.
        this.outputPath = frame.exportFolderField.getText().trim();
    }

    @Override
    public final void run() {
        try {
            // Disabled first so a second batch cannot be submitted while this one runs; the
            // finally block turns it back on.
            frame.submitButton.setEnabled(false);
            AppConfig.showWindow(progressDialog);
            double progress = 0.0;
            // The first 10 percent is split evenly over the selected folders: with 4 folders each
            // step adds 2.5. An empty selection gives an infinite step that is never added,
            // because the loop does not run.
            double delta = 10.0 / selectedKinases.size();

            LinkedList kinases = new LinkedList();
            Iterator iterator = selectedKinases.iterator();
            while (iterator.hasNext()) {
                progressDialog.setProgress(progress);
                String folder = (String) iterator.next();
                Iterator it = frame.kinases.iterator();
                while (it.hasNext()) {
                    DatabaseEntry database = (DatabaseEntry) it.next();
                    // A folder can match several entries, and each is added; a folder that matches
                    // none adds nothing, so the predictor may get fewer kinases than were
                    // selected, or none.
                    if (folder.equals(database.getFolder() + "/")) {
                        kinases.add(database);
                    }
                }
                progress += delta;
            }

            String species = frame.organismCode;
            String interactionType = String.valueOf(frame.interactionBox.getSelectedItem());
            // This one predictor serves every file in the run, whatever the format.
            KinasePredictor predictor = new KinasePredictor(
                                            threshold, kinases, species, interactionType);

            // The remaining 90 percent is shared equally by the files, for example 30 each for
            // three files.
            delta = 90.0 / frame.selectedFiles.size();
            if (frame.format.equals("FASTA")) {
                File file = null;
                LinkedList records = null;
                LinkedList results = null;
                String output = null;
                double delta2 = 0.0;
                iterator = frame.selectedFiles.iterator();
                while (iterator.hasNext()) {
                    file = (File) iterator.next();
                    FastaReader reader = new FastaReader(file);
                    records = reader.readAll();
                    output = AppConfig.baseName(file.getName(), "iGPS");
                    // Each file's share is split again by record count: 30 over 6 records advances
                    // 5 per record. With no records the quotient is infinite but unused, because
                    // the size check below skips the loop.
                    delta2 = delta / records.size();
                    if (records.size() > 0) {
                        results = new LinkedList();
                        Iterator it = records.iterator();
                        while (it.hasNext()) {
                            progressDialog.setProgress(progress);
                            FastaRecord record = (FastaRecord) it.next();
                            PredictionGroup result = predictor.predictSequence(record);
                            // Records with no prediction are dropped rather than kept as empty
                            // groups.
                            if (result != null) results.add(result);
                            progress += delta2;
                        }
                        new ResultWriter(
                                frame.organismCode, interactionType,
                                threshold, results, outputPath + "/" + output);
                    }
                    // Outside the size check, so the path is listed even for a file that yielded
                    // no records and had no ResultWriter created for it.
                    frame.resultListModel.addElement(outputPath + "/" + output);
                }
            } else if (frame.format.equals("PhosPep")){
                File file = null;
                String output = null;
                LinkedList results = null;
                LinkedList lines = null;
                LinkedList sites = null;
                double delta2 = 0.0;
                iterator = frame.selectedFiles.iterator();
                while (iterator.hasNext()) {
                    file = (File) iterator.next();
                    output = AppConfig.baseName(file.getName(), "iGPS");
                    // This no-argument ResultWriter is used only to read the input file as lines.
                    ResultWriter rw = new ResultWriter();
                    lines = rw.readLines(file.getAbsolutePath());
                    PhosphoSiteFinder finder = new PhosphoSiteFinder(lines);
                    sites = finder.getPhosphoSites();
                    // A file with no phosphorylation sites gets no ResultWriter, but its path is
                    // still listed below.
                    if (!sites.isEmpty()) {
                        results = new LinkedList();
                        delta2 = delta / sites.size();
                        Iterator it = sites.iterator();
                        while (it.hasNext()) {
                            progressDialog.setProgress(progress);
                            SiteWindow site = (SiteWindow) it.next();
                            PredictionGroup result = predictor.predictMotif(site);
                            boolean duplicated = false;
                            if (result != null) {
                                // A prediction with the same header and sequence as an earlier
                                // group is merged into that group by appending its matches. Each
                                // protein sequence therefore appears once: two sites on one
                                // protein yield one group holding both sets of matches.
                                Iterator iterPredicted = results.iterator();
                                while (iterPredicted.hasNext()) {
                                    try {
                                        PredictionGroup entry = (PredictionGroup) iterPredicted.next();
                                        if (entry.getHeader().equals(result.getHeader()) &&
                                            entry.getSequence().equals(result.getSequence())) {
                                            entry.getMatches().addAll(result.getMatches());
                                            duplicated = true;
                                            break;
                                        }
                                    } catch (Exception e) {
                                        // entries that cannot be compared are skipped
                                    }
                                }
                                // Only a prediction that merged into nothing starts a new group,
                                // so groups keep the order in which they first appeared.
                                if (!duplicated) results.add(result);
                            }
                            progress += delta2;
                        }
                        new ResultWriter(
                                frame.organismCode, interactionType,
                                threshold, results, outputPath + "/" + output);
                    }
                    frame.resultListModel.addElement(outputPath + "/" + output);
                }
            } else if (frame.format.equals("ELM")){
                File file = null;
                String output = null;
                LinkedList results = null;
                LinkedList proteins = null;
                double delta2 = 0.0;
                iterator = frame.selectedFiles.iterator();
                while (iterator.hasNext()) {
                    file = (File) iterator.next();
                    output = AppConfig.baseName(file.getName(), "iGPS");
                    // Reads the file as protein entries, with the residue set "STY" passed to the
                    // reader.
                    InteractionReader reader = new InteractionReader(
                            "STY", file);
                    proteins = reader.getEntries();
                    if (proteins.size() > 0) {
                        results = new LinkedList();
                        delta2 = delta / proteins.size();
                        Iterator it = proteins.iterator();
                        while (it.hasNext()) {
                            progressDialog.setProgress(progress);
                            ProteinEntry protein = (ProteinEntry) it.next();
                            // The merge below works as in the PhosPep branch: an equal header and
                            // sequence fold the matches into the first such group found.
                            PredictionGroup result = predictor.predictPattern(protein);
                            boolean duplicated = false;
                            if (result != null) {
                                Iterator iterPredicted = results.iterator();
                                while (iterPredicted.hasNext()) {
                                    try {
                                        PredictionGroup entry = (PredictionGroup) iterPredicted.next();
                                        if (entry.getHeader().equals(result.getHeader()) &&
                                            entry.getSequence().equals(result.getSequence())) {
                                            entry.getMatches().addAll(result.getMatches());
                                            duplicated = true;
                                            break;
                                        }
                                    } catch (Exception e) {
                                        // entries that cannot be compared are skipped
                                    }
                                }
                                if (!duplicated) results.add(result);
                            }
                            progress += delta2;
                        }
                        new ResultWriter(
                                frame.organismCode, interactionType,
                                threshold, results, outputPath + "/" + output);
                    }
                    frame.resultListModel.addElement(outputPath + "/" + output);
                }
            }

            // Set explicitly because the summed fractional steps may stop just short of 100. A
            // format that matches none of the three branches processes no files and still reaches
            // this completion message.
            progressDialog.setProgress(100.0);
            progressDialog.dispose();
            JOptionPane.showMessageDialog(null,"Batch Predict Completed. ");

        } catch (HeadlessException e) {

        } catch (IOException e) {
            // A result file that cannot be written ends the batch without the completion message.
            JOptionPane.showMessageDialog(null, "Batch Predict failed: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        } finally {
            progressDialog.dispose();
            // Reached after success, an I/O failure or any other exception, so the submit button
            // is re-enabled on every exit path.
            frame.submitButton.setEnabled(true);
        }
    }
}
