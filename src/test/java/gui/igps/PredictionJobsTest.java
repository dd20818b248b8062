/*
 * End-to-end tests of Submit, Export Result, the visualization relays and the batch predictor on
 * the bundled example inputs. frameWith opens a prediction window and clicks Example until the
 * wanted format is loaded. submit sets the threshold and interaction, clicks Submit, polls until a
 * new result table has replaced the old one and the button is enabled again, and then counts the
 * site rows. The threshold tests rely on the row count rising from Medium to Low to All and
 * falling with the second interaction choice. batch sets the batch panel's fields directly and
 * polls its result list, and leftover windows are closed after each test.
 */
package gui.igps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gui.DialogDriver;
import gui.ResultTable;
import gui.export.DOGFrame;
import gui.export.ImageCanvas;

import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Submit, export and batch prediction with the bundled examples and the sample data, from the
 * project root (data/, and blast/ made by stubs/setup-blast), under Xvfb.
 */
public class PredictionJobsTest {

    /**
     * A plain rule, so each test gets a new, empty temporary folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void close() throws Exception {
        DialogDriver.closeAll();
    }

    private static void onEdt(Runnable runnable) throws Exception {
        SwingUtilities.invokeAndWait(runnable);
    }

    /** Example clicks until the format is loaded, with every kinase checked. */
    private static iGPSFrame frameWith(final String format) throws Exception {
        // A one-element array lets the Runnable pass the new frame back out of invokeAndWait.
        final iGPSFrame[] frame = new iGPSFrame[1];
        onEdt(new Runnable() {
            public void run() {
                frame[0] = new iGPSFrame();
                frame[0].setVisible(true);
                frame[0].treeRoot.setSelected(true);
                // Example moves through the formats one click at a time, so clicks repeat until
                // the wanted format shows with text in the input area. The format must be one that
                // Example produces, or this loop never ends on the event thread.
                while (!frame[0].format.equals(format) || frame[0].inputArea.getText().equals("")) {
                    frame[0].exampleButton.doClick();
                }
            }
        });
        return frame[0];
    }

    /** Clicks Submit with the given threshold and interaction and counts the site rows. */
    private static int submit(final iGPSFrame frame, final String threshold, final int interaction) throws Exception {
        // The current table reference is the marker: Submit counts as finished only once
        // resultTable is a different object and the button is enabled again.
        final JTable before = frame.resultTable;
        onEdt(new Runnable() {
            public void run() {
                frame.thresholdCombo.setSelectedItem(threshold);
                frame.interactionCombo.setSelectedIndex(interaction);
                frame.submitButton.doClick();
            }
        });
        // The time limit is 60 seconds and each check sleeps 50 ms, so there are at most about
        // 1200 polls before the assertion fails.
        long end = System.currentTimeMillis() + 60000;
        while (frame.resultTable == before || !frame.submitButton.isEnabled()) {
            assertTrue("prediction did not finish", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        assertTrue(frame.resultTable instanceof ResultTable);
        int rows = 0;
        for (int row = 0; row < frame.resultTable.getRowCount(); row++) {
            // Only rows with a value in column 1 count as sites, and for each of them the score in
            // column 9 must be at least the cutoff in column 10.
            if (frame.resultTable.getValueAt(row, 1) != null) {
                rows++;
                double score = ((Double) frame.resultTable.getValueAt(row, 9)).doubleValue();
                double cutoff = ((Double) frame.resultTable.getValueAt(row, 10)).doubleValue();
                assertTrue("Score column below Cutoff column", score >= cutoff);
            }
        }
        return rows;
    }

    private void thresholdsAndFilterChangeRows(String format) throws Exception {
        iGPSFrame frame = frameWith(format);
        // The same frame and input are submitted four times: Medium, Low and All with interaction
        // 0, then Low with interaction 1. For example, counts of 5, 9, 14 and 3 pass, because the
        // count rises strictly as the threshold lowers and the second interaction at Low gives
        // fewer rows but not none.
        int medium = submit(frame, "Medium", 0);
        int low = submit(frame, "Low", 0);
        int all = submit(frame, "All", 0);
        int lowExp = submit(frame, "Low", 1);
        assertTrue(format + " medium " + medium, medium > 0);
        assertTrue(format + " low " + low + " medium " + medium, low > medium);
        assertTrue(format + " all " + all, all > low);
        assertTrue(format + " Exp. " + lowExp, lowExp > 0 && lowExp < low);
    }

    @Test
    public void submitPhosPep() throws Exception {
        thresholdsAndFilterChangeRows("PhosPep");
    }

    @Test
    public void submitElm() throws Exception {
        thresholdsAndFilterChangeRows("ELM");
    }

    @Test
    public void submitElmSkipsOnlyMalformedLines() throws Exception {
        final iGPSFrame frame = frameWith("ELM");
        int rows = submit(frame, "Low", 0);
        onEdt(new Runnable() {
            public void run() {
                // Three lines are prepended to the valid ELM text: one with a non-numeric third
                // field, one missing its third field, and one whose 9 is past the five-residue
                // sequence. The row count must stay the same, so these lines add no sites and
                // don't stop the valid lines that follow.
                frame.inputArea.setText("Q02750\tMKSTY\tfour\nQ02750\tMKSTY\nQ02750\tMKSTY\t9\n"
                        + frame.inputArea.getText());
            }
        });
        assertEquals(rows, submit(frame, "Low", 0));
    }

    @Test
    public void submitFastaThroughBlast() throws Exception {
        thresholdsAndFilterChangeRows("FASTA");
    }

    @Test
    public void visualizeShowsFirstProteinsAndWritesEachToFolder() throws Exception {
        final iGPSFrame frame = frameWith("ELM");
        submit(frame, "Low", 0);
        // The number of motifs is the protein count, and it must be at least two for the checks
        // below.
        int proteins = frame.motifs.size();
        assertTrue(proteins > 1);
        onEdt(new Runnable() {
            public void run() {
                // The relay is called with a null event, so its handler must not read the event.
                new Display10Relay(frame).actionPerformed(null);
            }
        });
        DOGFrame viewer = null;
        // If more than one DOGFrame is showing, the last one returned by getWindows is used.
        for (Window window : Window.getWindows()) {
            if (window instanceof DOGFrame && window.isShowing()) {
                viewer = (DOGFrame) window;
            }
        }
        ImageCanvas canvas = (ImageCanvas) DialogDriver.find(viewer, ImageCanvas.class);
        // The viewer caps its elements at ten: 14 proteins show 10, and 6 proteins show 6.
        assertEquals(Math.min(10, proteins), canvas.getElements().size());
        File dir = folder.newFolder("pictures");
        // The driver answers the folder chooser that OutputFolderRelay opens, choosing dir through
        // the "Folder" filter.
        DialogDriver driver = new DialogDriver(dir, "Folder");
        onEdt(new Runnable() {
            public void run() {
                new OutputFolderRelay(frame).actionPerformed(null);
            }
        });
        driver.stop();
        // The folder output is not capped like the viewer: it writes one PNG and one XML per
        // protein.
        assertEquals(proteins, dir.list((d, name) -> name.endsWith(".png")).length);
        assertEquals(proteins, dir.list((d, name) -> name.endsWith(".xml")).length);
    }

    @Test
    public void exportWritesProjectWithSitesAndInteractions() throws Exception {
        final iGPSFrame frame = frameWith("PhosPep");
        int rows = submit(frame, "Low", 0);
        File file = folder.newFile("result.iGPS");
        // what Export Result does once its file chooser has returned
        new ResultWriter(frame.organism, String.valueOf(frame.interactionCombo.getSelectedItem()),
                String.valueOf(frame.thresholdCombo.getSelectedItem()), frame.results, file.getPath());
        List<String> lines = Files.readAllLines(file.toPath());
        assertTrue(lines.contains("@version\tiGPS 1.0"));
        assertTrue(lines.contains("@species\tH. sapiens"));
        int siteLines = 0;
        // The count starts at -1, so 5-field lines before the "Interaction information" banner are
        // never counted. The banner sets it to 0, and later 5-field lines count as interactions.
        int interactionLines = -1;
        for (String line : lines) {
            if (line.startsWith("# ****") && line.contains("Interaction information")) {
                interactionLines = 0;
            } else if (!line.startsWith("#") && line.split("\t").length == 11) {
                siteLines++;
            } else if (interactionLines >= 0 && !line.startsWith("#") && line.split("\t").length == 5) {
                interactionLines++;
            }
        }
        // The file must have one site line per result row counted by submit.
        assertEquals(rows, siteLines);
        assertTrue(interactionLines > 0);

        // Export Result over a folder that holds a file is not reported as saved
        File busy = folder.newFolder("busy.iGPS");
        new File(busy, "keep").createNewFile();
        DialogDriver driver = new DialogDriver(busy, "iGPS");
        onEdt(new Runnable() {
            public void run() {
                // The static handler is called directly with a null event. The driver answers its
                // file chooser with a folder that can't be replaced by a file.
                iGPSFrame.exportResultActionPerformed(frame, null);
            }
        });
        driver.stop();
        assertTrue(driver.message.endsWith("please close it and try again."));
    }

    @Test
    public void batchPredictorWritesOneFilePerInput() throws Exception {
        BatchPredictorFrame panel = new BatchPredictorFrame();
        String[][] inputs = {{"PhosPep", "PhosPeptide"}, {"ELM", "ELM"}, {"FASTA", "FASTA"}};
        for (int i = 0; i < inputs.length; i++) {
            File dir = folder.newFolder(inputs[i][0]);
            // The same panel is reused, so its result list grows by one entry per input, and the
            // wait is for i + 1 entries. The listed path is the input's base name plus ".iGPS" in
            // the export folder.
            batch(panel, inputs[i][0], dir, new File[] {example(dir, inputs[i][1])}, i + 1);
            File output = new File(dir, inputs[i][1] + ".iGPS");
            assertEquals(output.getPath(), panel.resultListModel.get(i));
            assertTrue(inputs[i][0] + " result rows", siteLines(output) > 0);
        }
    }

    @Test
    public void batchPredictorGoesOnPastAFileThatIsGone() throws Exception {
        BatchPredictorFrame panel = new BatchPredictorFrame();
        File dir = folder.newFolder("ELM");
        // moved.txt is never created. The wait for two entries means the missing file still takes
        // a place in the result list and the ELM file after it is still processed.
        batch(panel, "ELM", dir, new File[] {new File(dir, "moved.txt"), example(dir, "ELM")}, 2);
        assertTrue(siteLines(new File(dir, "ELM.iGPS")) > 0);
    }

    private File example(File dir, String name) throws Exception {
        File input = new File(dir, name + ".txt");
        InputStream in = getClass().getResourceAsStream("/gui/igps/" + name + ".txt");
        // Files.copy fails if the target exists, which is why each call gets a newly made folder.
        Files.copy(in, input.toPath());
        in.close();
        return input;
    }

    /** What Add File and the option boxes set, then Submit; waits until count results are listed. */
    private static void batch(final BatchPredictorFrame panel, final String format, final File dir, final File[] inputs, int count) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                // The list is cleared first so a reused panel processes only this call's inputs.
                panel.selectedFiles.clear();
                panel.selectedFiles.addAll(java.util.Arrays.asList(inputs));
                panel.exportFolderField.setText(dir.getPath());
                panel.formatBox.setSelectedItem(format);
                panel.kinaseTreeRoot.setSelected(true);
                panel.submitButton.doClick();
            }
        });
        // the completion message is answered once it shows
        DialogDriver driver = new DialogDriver(dir, "");
        // It waits until the list has count entries and Submit is enabled again, failing after 60
        // seconds.
        long end = System.currentTimeMillis() + 60000;
        while (panel.resultListModel.size() < count || !panel.submitButton.isEnabled()) {
            assertTrue("batch did not finish", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        driver.stop();
    }

    private static int siteLines(File output) throws Exception {
        int siteLines = 0;
        for (String line : Files.readAllLines(output.toPath())) {
            // This is the same rule as the site-line count in
            // exportWritesProjectWithSitesAndInteractions: a non-comment line with 11
            // tab-separated fields.
            if (!line.startsWith("#") && line.split("\t").length == 11) {
                siteLines++;
            }
        }
        return siteLines;
    }
}
