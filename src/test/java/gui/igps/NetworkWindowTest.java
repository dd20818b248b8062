/*
 * Tests of the network window, run through Swing. Once per class, predictAndExport reads the
 * bundled PhosPep example and runs the predictor for every kinase over its sites. It keeps the
 * non-null prediction groups in the shared static results list and writes them to a project file
 * in a class-wide temporary folder, and each test reads that shared state. Calls on frames go
 * through SwingUtilities.invokeAndWait. answerDialogs starts a DialogDriver before it fires a
 * relay, so any dialog the relay opens gets an answer. closeFrames closes leftover windows after
 * the last test.
 */
package gui.igps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gui.DialogDriver;
import gui.PredictionGroup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.stream.ImageInputStream;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The network window of the prediction program: built from predictions of the bundled PhosPep
 * example, exported, and loaded back from an exported project. Runs under Xvfb from the project
 * root; dialogs are answered by a timer.
 */
public class NetworkWindowTest {

    /**
     * This is a class rule, so the folder and the project file written into it in predictAndExport
     * last across all tests of the class.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LinkedList results = new LinkedList();
    /**
     * Written once in predictAndExport and read back by relaysReachTheirHandlers and
     * projectFileReadsBackSameNodesWithRoles.
     */
    private static File project;

    /** Predicts the bundled PhosPep example for every kinase and exports it, as the prediction window does. */
    @BeforeClass
    public static void predictAndExport() throws Exception {
        LinkedList lines = new LinkedList();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                NetworkWindowTest.class.getResourceAsStream("/gui/igps/PhosPeptide.txt")));
        for (String line; (line = reader.readLine()) != null;) {
            // Blank and whitespace-only lines are dropped, and the others are trimmed before
            // PhosphoSiteFinder sees them.
            if (!line.trim().equals("")) {
                lines.add(line.trim());
            }
        }
        reader.close();
        // The same species, interaction and threshold strings are passed to ResultWriter below, so
        // the exported project matches these predictions.
        KinasePredictor predictor = new KinasePredictor("All", new KinaseFamilyAnalyser().readKinases(), "hs", "Exp./String");
        for (Iterator it = new PhosphoSiteFinder(lines).getPhosphoSites().iterator(); it.hasNext();) {
            PredictionGroup group = predictor.predictMotif((SiteWindow) it.next());
            // predictMotif can return null for a site, and such sites are skipped, so results
            // holds only PredictionGroup objects.
            if (group != null) {
                results.add(group);
            }
        }
        project = new File(folder.getRoot(), "result.iGPS");
        // The constructor call alone writes the file, and nothing else is done with the writer.
        new ResultWriter("hs", "Exp./String", "All", results, project.getPath());
    }

    @AfterClass
    public static void closeFrames() throws Exception {
        DialogDriver.closeAll();
    }

    @Test
    public void networkOnPredictionsExportsEveryFormat() throws Exception {
        // Before any window opens, this checks that the builder yields both kinds of edge, so the
        // export checks below run on a network that has both.
        NetworkBuilder builder = new NetworkBuilder(results, "hs", false);
        boolean kinaseSubstrate = false;
        boolean proteinProtein = false;
        for (Iterator it = builder.getInteractions().iterator(); it.hasNext();) {
            Interaction edge = (Interaction) it.next();
            // Each flag is OR-accumulated, so it turns true once any edge of its kind is seen and
            // stays true.
            kinaseSubstrate |= edge.isKinaseSourced();
            proteinProtein |= !edge.isKinaseSourced();
        }
        assertTrue("kinase-substrate edge", kinaseSubstrate);
        assertTrue("protein-protein edge", proteinProtein);

        final NetworkFrame frame = openFrame();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // A fresh builder is loaded into the frame inside the event-thread task, like
                // every other frame call in these tests.
                frame.loadModel(new NetworkBuilder(results, "hs", false));
            }
        });
        // Each row holds the file-filter description the driver picks, the base name it gives the
        // chooser, and the name of the expected output. The checks below read the extended names,
        // so the export must add the extension for the chosen filter. The two TIFF rows use
        // different base names so the two resolutions don't overwrite each other.
        String[][] choices = {
            {"PNG (*.PNG 72dpi)", "net", "net.png"}, {"JPG (*.JPG 72dpi)", "net", "net.jpg"},
            {"TIFF (*.TIFF 300dpi)", "net300", "net300.tiff"}, {"TIFF (*.TIFF 600dpi)", "net600", "net600.tiff"},
            {"Cytoscape network file (*.SIF)", "net", "net.sif"}};
        for (int i = 0; i < choices.length; i++) {
            answerDialogs(new ExportRelay(frame), new File(folder.getRoot(), choices[i][1]), choices[i][0]);
        }
        // ImageIO.read returns null when no registered reader recognizes the file, so a non-null
        // result means the file decodes as an image.
        assertNotNull(ImageIO.read(new File(folder.getRoot(), "net.png")));
        assertNotNull(ImageIO.read(new File(folder.getRoot(), "net.jpg")));
        // The TIFF files are checked for their stored resolution, not only for being readable.
        assertEquals(300, tiffDpi(new File(folder.getRoot(), "net300.tiff")));
        assertEquals(600, tiffDpi(new File(folder.getRoot(), "net600.tiff")));
        java.util.List sif = Files.readAllLines(new File(folder.getRoot(), "net.sif").toPath());
        // The SIF file must have exactly one line per interaction in the frame, and the first line
        // must use "phos" as the relation between two tab-separated ids.
        assertEquals(frame.interactions.size(), sif.size());
        assertTrue(((String) sif.get(0)).contains("\tphos\t"));

        // a PNG that cannot be written, here over a folder that holds a file, is reported
        File busy = folder.newFolder("busy.png");
        new File(busy, "keep").createNewFile();
        // The export failure must come back as a dialog message starting with "Export failed", not
        // as an exception out of the relay.
        assertTrue(answerDialogs(new ExportRelay(frame), busy, choices[0][0]).startsWith("Export failed"));
    }

    @Test
    public void relaysReachTheirHandlers() throws Exception {
        final NetworkFrame frame = openFrame();
        // The project is loaded through LoadRelay with the iGPS filter, and the canvas node count
        // must equal what ProjectFileReader counts in the same file.
        answerDialogs(new LoadRelay(frame), project, "iGPS Project (*.iGPS)");
        assertEquals(new ProjectFileReader(project.getPath()).getCount(), frame.canvas.nodeCount);

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The six changes are matched one-to-one by the six assertions below. Each
                // checkbox is toggled once by doClick, so the expected values imply that labels
                // started off and edges started on.
                frame.displayCombo.setSelectedIndex(1);
                frame.freezeCombo.setSelectedIndex(2);
                frame.showCombo.setSelectedIndex(1);
                frame.layoutCombo.setSelectedItem("Random");
                frame.showIdCheck.doClick();
                frame.showLineCheck.doClick();
            }
        });
        assertTrue(frame.canvas.useShapes);
        assertEquals(FilterMode.Kinase, frame.canvas.filterMode);
        assertEquals(ProjectScope.Input, frame.canvas.viewMode);
        assertFalse(frame.laidOut);
        assertTrue(frame.canvas.showLabels);
        assertFalse(frame.canvas.showEdges);

        // The width is taken before the event, and a wheel rotation of -1 on the canvas must make
        // the canvas wider.
        final int width = frame.canvas.getWidth();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The event is dispatched inside invokeAndWait so the canvas listener has run
                // before the width is read again.
                frame.canvas.dispatchEvent(new MouseWheelEvent(frame.canvas, MouseWheelEvent.MOUSE_WHEEL,
                        System.currentTimeMillis(), 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1));
            }
        });
        assertTrue(frame.canvas.getWidth() > width);
    }

    @Test
    public void projectFileReadsBackSameNodesWithRoles() {
        // Sets of "id\trole" strings ignore order and repeats, so the builder and the written
        // project only need to agree on which nodes appear with which roles.
        Set built = nodes(new NetworkBuilder(results, "hs", false).getInteractions());
        Set read = nodes(new ProjectFileReader(project.getPath()).getRelations());
        assertEquals(built, read);
        boolean inputKinase = false;
        for (Iterator it = read.iterator(); it.hasNext();) {
            // At least one node must carry the InputKinase role.
            inputKinase |= ((String) it.next()).endsWith("\tInputKinase");
        }
        assertTrue("a known kinase is marked", inputKinase);
    }

    /** Each side of each relation as "id\trole". */
    private static Set nodes(LinkedList relations) {
        // A HashSet stores a node that appears on many edges only once.
        Set nodes = new HashSet();
        for (Iterator it = relations.iterator(); it.hasNext();) {
            Interaction relation = (Interaction) it.next();
            nodes.add(relation.getSourceId() + "\t" + relation.getSourceRole());
            nodes.add(relation.getTargetId() + "\t" + relation.getTargetRole());
        }
        return nodes;
    }

    private static NetworkFrame openFrame() throws Exception {
        // A one-element array lets the anonymous Runnable pass the new frame back to the calling
        // thread.
        final NetworkFrame[] frame = new NetworkFrame[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame[0] = new NetworkFrame();
                frame[0].setVisible(true);
            }
        });
        return frame[0];
    }

    /** Fires the relay on the event thread while a DialogDriver answers the dialogs it opens. */
    private static String answerDialogs(final ActionListener relay, final File file, final String filter) throws Exception {
        // The driver is created before the relay fires so it is already running when a modal
        // dialog blocks the event-thread task. It is stopped afterwards, and its message is
        // returned for tests that check what was reported.
        DialogDriver driver = new DialogDriver(file, filter);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                relay.actionPerformed(new ActionEvent(relay, ActionEvent.ACTION_PERFORMED, ""));
            }
        });
        driver.stop();
        return driver.message;
    }

    private static int tiffDpi(File file) throws Exception {
        // This takes the first registered TIFF reader. The JDK ships one in
        // javax.imageio.plugins.tiff.
        ImageReader reader = (ImageReader) ImageIO.getImageReadersByFormatName("TIFF").next();
        ImageInputStream in = ImageIO.createImageInputStream(file);
        reader.setInput(in);
        // X resolution is a TIFF RATIONAL stored as a numerator and a denominator, for example
        // 300/1.
        long[] resolution = TIFFDirectory.createFromMetadata(reader.getImageMetadata(0))
                .getTIFFField(BaselineTIFFTagSet.TAG_X_RESOLUTION).getAsRational(0);
        in.close();
        // Integer division truncates: 300/1 gives 300, and 6000/20 also gives 300.
        return (int) (resolution[0] / resolution[1]);
    }
}
