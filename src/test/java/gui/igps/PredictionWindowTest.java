/*
 * Tests of the prediction window that don't run a prediction. A new window is built and shown on
 * the event thread before each test, and leftover windows are closed after it. One test checks
 * that Example cycles the bundled inputs and loads each one's exact text. Another calls relays
 * directly with null events and checks the fields they set. The tree test builds the kinase tree
 * on its own and checks that each leaf's path names exactly one family entry, with a matrix
 * resource and ordered cutoffs.
 */
package gui.igps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gui.CheckNode;
import gui.DialogDriver;

import java.awt.Window;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The prediction window under Xvfb: it builds with its kinase tree, Example cycles the bundled
 * inputs, and the relays reach their handlers.
 */
public class PredictionWindowTest {

    private iGPSFrame frame;

    @Before
    public void build() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = new iGPSFrame();
                frame.setVisible(true);
            }
        });
    }

    @After
    public void close() throws Exception {
        DialogDriver.closeAll();
    }

    private static void onEdt(Runnable runnable) throws Exception {
        SwingUtilities.invokeAndWait(runnable);
    }

    private static String resource(String name) throws Exception {
        InputStream in = PredictionWindowTest.class.getResourceAsStream(name);
        // The whole resource is decoded as UTF-8 so it can be compared exactly with the input area
        // text.
        String text = new String(in.readAllBytes(), "UTF-8");
        in.close();
        return text;
    }

    @Test
    public void exampleCyclesTheThreeInputs() throws Exception {
        // The fourth click must return to PhosPep, so the cycle wraps after three inputs.
        String[] formats = {"PhosPep", "ELM", "FASTA", "PhosPep"};
        String[] files = {"PhosPeptide", "ELM", "FASTA", "PhosPeptide"};
        for (int i = 0; i < formats.length; i++) {
            onEdt(new Runnable() {
                public void run() {
                    frame.exampleButton.doClick();
                }
            });
            assertEquals(formats[i], frame.format);
            assertEquals(formats[i], frame.formatCombo.getSelectedItem());
            assertEquals(resource("/gui/igps/" + files[i] + ".txt"), frame.inputArea.getText());
        }
    }

    @Test
    public void relaysReachTheirHandlers() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                // Organism index 4 must give "sc" and interaction index 1 must give "Exp.", as
                // asserted below.
                frame.organismCombo.setSelectedIndex(4);
                frame.interactionCombo.setSelectedIndex(1);
                new ExampleRelay(frame).actionPerformed(null);
                new SelectAllTextRelay(frame).actionPerformed(null);
            }
        });
        assertEquals("sc", frame.organism);
        assertEquals("Exp.", frame.interactionType);
        assertEquals(frame.inputArea.getText(), frame.inputArea.getSelectedText());
        // the input area's popup (Paste, Copy, Select All) is attached
        assertNotNull(frame.inputArea.getComponentPopupMenu());

        // The root is captured and checked before Clear. After Clear, whatever treeRoot then holds
        // must be unchecked and must be the root of the tree model.
        final CheckNode oldRoot = frame.treeRoot;
        onEdt(new Runnable() {
            public void run() {
                oldRoot.setSelected(true);
                new ClearRelay(frame).actionPerformed(null);
                // All four steps run in one event-thread task, so every assertion below sees their
                // combined effect.
                frame.splitPane.setDividerLocation(600);
                new BatchPredictorRelay(frame).actionPerformed(null);
            }
        });
        assertEquals("", frame.inputArea.getText());
        assertFalse(frame.treeRoot.isSelected());
        assertSame(frame.treeRoot, frame.kinaseTree.getModel().getRoot());
        assertTrue(frame.resultTable.getRowHeight() > 16);
        boolean batchShown = false;
        for (Window window : Window.getWindows()) {
            batchShown |= window instanceof BatchPredictorFrame && window.isVisible();
        }
        assertTrue(batchShown);
    }

    @Test
    public void checkedTreePathsNameThePredictors() {
        KinaseTreeBuilder builder = new KinaseTreeBuilder();
        CheckNode root = builder.buildTree();
        assertEquals("Serine/Threonine Kinase", root.getChildAt(0).toString());
        assertEquals("Tyrosine Kinase", root.getChildAt(1).toString());
        int leaves = 0;
        for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            CheckNode node = (CheckNode) e.nextElement();
            if (!node.isLeaf()) {
                continue;
            }
            // the path submit builds for a checked leaf names exactly one predictor
            StringBuffer path = new StringBuffer();
            TreeNode[] nodes = node.getPath();
            // Starting at level 2 skips the root and the kinase group. For nodes root, Tyrosine
            // Kinase, A and B, the path is "A/B/", and the trailing slash is why it is compared
            // with the id plus "/".
            for (int level = 2; level < nodes.length; level++) {
                path.append(nodes[level] + "/");
            }
            int found = 0;
            for (Iterator it = builder.getFamilies().iterator(); it.hasNext();) {
                DatabaseEntry entry = (DatabaseEntry) it.next();
                if (path.toString().equals(entry.getId() + "/")) {
                    found++;
                    // The group at level 1 sets the expected residues: "Y" under Tyrosine Kinase
                    // and "ST" under any other group.
                    boolean tyrosine = nodes[1].toString().equals("Tyrosine Kinase");
                    assertEquals(tyrosine ? "Y" : "ST", entry.getResidues());
                    assertNotNull(getClass().getResource("/gui/gps2/matrix/" + entry.getId() + "/" + entry.getMatrixName() + ".matrix"));
                    assertTrue(entry.getHighCutoff() > entry.getMediumCutoff() && entry.getMediumCutoff() > entry.getLowCutoff());
                }
            }
            assertEquals(path.toString(), 1, found);
            leaves++;
        }
        // The number of leaves must equal the number of family entries.
        assertEquals(builder.getFamilies().size(), leaves);
    }
}
