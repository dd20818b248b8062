package gui.pathnet;

import gui.DialogDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import pub.FastaReader;
import pub.FastaRecord;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The network search window's jobs on the sample data: Submit for the three example formats, the
 * threshold and interaction filters, Export Result read back by the network window's Load, and the
 * network window's exports. Needs data/ and blast/ (stubs/setup-blast) in the working directory.
 */
public class SearchJobTest
{
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private DialogDriver driver;

	@After
	public void closeWindows() throws Exception
	{
		if (driver != null)
			driver.stop();
		new PNCFrameTest().closeWindows();
	}

	/** Loads the example'th example (1 FASTA, 2 PhosPep, 3 ELM), sets the options and submits. */
	private static PNCFrame search(int example, final int threshold, final int interaction) throws Exception
	{
		PNCFrame f = PNCFrameTest.openFrame();
		for (int i = 0; i < example; i++)
			PNCFrameTest.click(f.exampleButton);
		return submit(f, null, threshold, interaction);
	}

	/** Puts fasta (when given) into the FASTA input, sets the options and submits. */
	private static PNCFrame submit(final PNCFrame f, final String fasta, final int threshold, final int interaction) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				if (fasta != null)
				{
					f.formatBox.setSelectedIndex(0);
					f.sequenceArea.setText(fasta);
				}
				f.thresholdBox.setSelectedIndex(threshold);
				f.interactionBox.setSelectedIndex(interaction);
			}
		});
		JTable before = f.kinaseTable;
		PNCFrameTest.click(f.submitButton);
		for (int i = 0; i < 600 && (f.kinaseTable == before || !f.submitButton.isEnabled()); i++)
			Thread.sleep(100);
		assertTrue("search did not finish", f.kinaseTable != before);
		return f;
	}

	/** Most of the sample RB1 followed by a 50-residue CREB1 stretch that holds CREB1's site 45. */
	private static String rb1AndCreb1()
	{
		return mix("P06400", "P16220");
	}

	/** The first 125 residues of the sample protein first, then residues 36 to 85 of second. */
	private static String mix(String first, String second)
	{
		HashMap proteins = new HashMap();
		for (Iterator it = new FastaReader(new File("data/hs.fas")).readAll().iterator(); it.hasNext();)
		{
			FastaRecord r = (FastaRecord) it.next();
			proteins.put(r.getId(), r.getSequence());
		}
		return ">mix\n" + ((String) proteins.get(first)).substring(0, 125) + ((String) proteins.get(second)).substring(35, 85);
	}

	private static Set column(JTable table, int column)
	{
		Set values = new HashSet();
		for (int i = 0; i < table.getRowCount(); i++)
			values.add(String.valueOf(table.getValueAt(i, column)));
		return values;
	}

	private static Set edges(LinkedList interactions)
	{
		Set edges = new HashSet();
		for (Iterator it = interactions.iterator(); it.hasNext();)
		{
			PhosphoInteraction p = (PhosphoInteraction) it.next();
			edges.add(p.getId1() + " " + p.getType1() + " " + p.getId2() + " " + p.getType2());
		}
		return edges;
	}

	@Test
	public void submitFillsBothTablesForTheThreeFormats() throws Exception
	{
		// FASTA: P53_sample holds sites of TP53 and CREB1; bl2seq ranks TP53 first
		PNCFrame f = search(1, 2, 0);
		assertEquals(6, f.kinaseTable.getRowCount());
		assertEquals(new HashSet(Arrays.asList("P04637", "P49841", "P06400")), column(f.kinaseTable, 4));
		assertEquals(1, f.interactionTable.getRowCount());

		f = search(2, 2, 0);
		assertEquals(5, f.kinaseTable.getRowCount());
		assertEquals(3, f.interactionTable.getRowCount());

		f = search(3, 2, 0);
		assertEquals(4, f.kinaseTable.getRowCount());
		assertEquals(new HashSet(Arrays.asList("P16220", "P06400", "P04637")), column(f.kinaseTable, 4));
		assertEquals(2, f.interactionTable.getRowCount());
	}

	@Test
	public void fastaRecordGoesToTheProteinOfItsBestAlignment() throws Exception
	{
		// RB1's best HSP (258 bits) outscores CREB1's (106); their weakest HSPs rank the other way
		PNCFrame f = submit(PNCFrameTest.openFrame(), rb1AndCreb1(), 2, 0);
		assertEquals(new HashSet(Arrays.asList("P06400")), column(f.kinaseTable, 4));
		assertEquals(new HashSet(Arrays.asList("60", "100")), column(f.kinaseTable, 1));
	}

	@Test
	public void bl2seqRunsFromAFolderWhosePathHoldsASpace() throws Exception
	{
		File blast = new File(folder.newFolder("with space"), "blast");
		Files.createSymbolicLink(blast.toPath(), new File("blast").getAbsoluteFile().toPath());
		String blastPath = PNCFrame.blastPath;
		PNCFrame.blastPath = blast.getPath() + "/";
		try
		{
			// CREB1 with RB1's site 60 goes to CREB1; with no score at all the tie would go to RB1
			PNCFrame f = submit(PNCFrameTest.openFrame(), mix("P16220", "P06400"), 2, 0);
			assertEquals(new HashSet(Arrays.asList("P16220")), column(f.kinaseTable, 4));
		}
		finally
		{
			PNCFrame.blastPath = blastPath;
		}
	}

	@Test
	public void elmSearchSkipsOnlyMalformedLines() throws Exception
	{
		final PNCFrame f = PNCFrameTest.openFrame();
		for (int i = 0; i < 3; i++)
			PNCFrameTest.click(f.exampleButton);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				f.sequenceArea.setText("P16220\tMKSTY\tfour\nP16220\tMKSTY\nP16220\tMKSTY\t9\n" + f.sequenceArea.getText());
			}
		});
		submit(f, null, 2, 0);
		assertEquals(4, f.kinaseTable.getRowCount());
	}

	@Test
	public void aSearchWithSitesButNoPairsEmptiesTheInteractionTable() throws Exception
	{
		PNCFrame f = search(2, 2, 0);
		assertEquals(3, f.interactionTable.getRowCount());
		submit(f, rb1AndCreb1(), 2, 1);
		assertTrue(f.kinaseTable.getRowCount() > 0);
		assertEquals(0, f.interactionTable.getRowCount());
	}

	@Test
	public void thresholdAndInteractionFiltersApply() throws Exception
	{
		PNCFrame f = search(2, 0, 0);
		assertEquals(new HashSet(Arrays.asList("6.1", "7.2", "5.8")), column(f.kinaseTable, 11));
		assertEquals(new HashSet(Arrays.asList("5.0")), column(f.kinaseTable, 12));

		f = search(2, 1, 0);
		assertEquals(4, f.kinaseTable.getRowCount());

		// Exp. drops the String-only sites and the String-only protein pairs
		f = search(2, 2, 1);
		assertEquals(new HashSet(Arrays.asList("Exp.", "Exp./String")), column(f.kinaseTable, 9));
		assertEquals(4, f.kinaseTable.getRowCount());
		assertEquals(new HashSet(Arrays.asList("Exp.")), column(f.interactionTable, 4));
	}

	@Test
	public void exportResultFromTheFileMenuIsLoadedBackByTheNetworkWindow() throws Exception
	{
		PNCFrame f = search(2, 2, 0);
		File epn = new File(folder.getRoot(), "result");
		driver = new DialogDriver(epn, "EPN");
		PNCFrameTest.click(f.getJMenuBar().getMenu(0).getItem(0));
		File written = new File(epn.getPath() + ".epn");
		assertTrue(Files.readAllLines(written.toPath()).contains("@species\tH. sapiens"));
		Set expected = edges(f.predictionResult.getInteractions());
		assertEquals(expected, edges(new ProjectReader(written.getPath()).getInteractions()));

		// Tools > PNC 1.0 opens an empty network window; its Load button reads the project
		java.util.List before = Arrays.asList(Window.getWindows());
		PNCFrameTest.click(f.getJMenuBar().getMenu(1).getItem(0));
		NetworkFrame nf = PNCFrameTest.newNetworkFrame(before);
		driver.stop();
		driver = new DialogDriver(written, "EPN");
		PNCFrameTest.click(DialogDriver.button(nf, "Load EPNdb project"));
		Set ids = new HashSet();
		for (int i = 0; i < nf.canvas.nodeCount; i++)
			ids.add(nf.canvas.nodes[i].description);
		Set expectedIds = new HashSet();
		for (Iterator it = f.predictionResult.getInteractions().iterator(); it.hasNext();)
		{
			PhosphoInteraction p = (PhosphoInteraction) it.next();
			expectedIds.add(p.getId1());
			expectedIds.add(p.getId2());
		}
		assertEquals(expectedIds, ids);
		assertEquals(expected.size(), nf.canvas.edgeCount);

		// a project that cannot be written, here over a folder that holds a file, is not reported as saved
		File busy = folder.newFolder("busy.epn");
		new File(busy, "keep").createNewFile();
		driver.stop();
		driver = new DialogDriver(busy, "EPN");
		PNCFrameTest.click(f.getJMenuBar().getMenu(0).getItem(0));
		assertTrue(driver.message.endsWith("please close it and try again."));
	}

	@Test
	public void networkButtonOpensTheNetworkAndItExports() throws Exception
	{
		PNCFrame f = search(2, 2, 0);
		java.util.List before = Arrays.asList(Window.getWindows());
		PNCFrameTest.click(f.networkButton);
		NetworkFrame nf = PNCFrameTest.newNetworkFrame(before);
		assertNotNull(nf);
		assertEquals(f.predictionResult.getInteractions().size(), nf.canvas.edgeCount);

		String[][] exports = {{"PNG", "net.png"}, {"JPG", "net.jpg"}, {"TIFF (*.TIFF 300dpi)", "net.tiff"}, {"Cytoscape", "net.sif"}};
		for (int i = 0; i < exports.length; i++)
		{
			File file = new File(folder.getRoot(), exports[i][1]);
			driver = new DialogDriver(new File(folder.getRoot(), "net"), exports[i][0]);
			PNCFrameTest.click(DialogDriver.button(nf, "Export image"));
			driver.stop();
			assertTrue(file.getName(), file.length() > 0);
			if (i < 3)
				assertNotNull(file.getName(), ImageIO.read(file));
			else
				assertEquals(nf.canvas.edgeCount, Files.readAllLines(file.toPath()).size());
		}
	}
}
