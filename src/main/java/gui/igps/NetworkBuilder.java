/*
 * Builds the edge list, node count and export lines for one network from prediction groups, all
 * inside the constructor; the getters only return those results. First the distinct matched ids
 * are gathered, and those listed in the type's kinase file become input kinases. Then each group's
 * predictions become kinase edges, and target ids found on more than one edge mark those edges
 * shared. Last, every pair of matched ids without a kinase edge is looked up in the type's .eppi
 * and .sppi pair files to add protein-pair edges and export lines.
 */
package gui.igps;

import gui.PredictedSite;
import gui.PredictionGroup;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

final class NetworkBuilder
{


	/**
	 * Kinase edges come first, in group and prediction order, followed by protein-pair edges in
	 * pair-loop order; getInteractions returns this list itself.
	 */
	private LinkedList enclosedInteractions =
		new LinkedList/*<Interaction>*/();
	private int enclosedNodeCount;

	private ArrayList enclosedExportData;
	/**
	 * Matched ids of groups that are also listed in the type's kinase file; only these ids get the
	 * InputKinase role on either end of an edge.
	 */
	private HashSet inputKinases = new HashSet();


	/**
	 * Each group needs a non-null matchedId, since equals is called on it. When
	 * filterKnownInteractions is true, pairs found only in the .sppi file are dropped, while .eppi
	 * pairs are still added.
	 */
	NetworkBuilder(LinkedList/*<PredictionGroup>*/ groups, String type, boolean filterKnownInteractions)
	{

		LinkedList interactions = enclosedInteractions;

		HashMap geneNames = new HashMap();
		ArrayList allKinases = new ArrayList();

		HashSet kinaseSet =
			ResultWriter.readSet(iGPSFrame.dataDir + type + ".kinase");

		for (Iterator it = groups.iterator(); it.hasNext();)
		{

			PredictionGroup group = (PredictionGroup) it.next();

			String matchedId = group.getMatchedId();
			String geneName = group.getGeneName();

			// Keeps each matchedId once, in first-seen order, skipping "N/A"; geneNames holds the
			// gene name of the first group with that matchedId.
			if (!allKinases.contains(matchedId) && !matchedId.equals("N/A"))
			{
				allKinases.add(matchedId);

				geneNames.put(matchedId, geneName);

				if (kinaseSet.contains(matchedId))
				{
					inputKinases.add(matchedId);
				}
			}
		}

		// Keys are matchedId, a tab, then kinaseId, with one edge per key. A kinase predicted at
		// several sites of one protein, or for several groups sharing a matchedId, therefore
		// yields a single edge built from the first such prediction. The same keys later stop a
		// pair edge from duplicating a kinase edge.
		HashSet redundancy = new HashSet();

		for (Iterator it = groups.iterator(); it.hasNext();)
		{

			PredictionGroup group = (PredictionGroup) it.next();
			LinkedList predictions = group.getMatches();

			for (Iterator pre = predictions.iterator(); pre.hasNext();)
			{

				PredictedSite prediction = (PredictedSite) pre.next();

				if (!redundancy.contains(group.getMatchedId() + "\t" + prediction.getKinaseId()))
				{

					// The source role is InputKinase when the group id is an input kinase, else
					// Substrate; the target role is InputKinase when the predicted kinase id is,
					// else Kinase. A predicted kinase id counts as input only if it is also some
					// group's matched id, because inputKinases is filled from the groups alone.
					if (inputKinases.contains(group.getMatchedId()) &&
							inputKinases.contains(prediction.getKinaseId()))
					{
						interactions.add(new Interaction(group.getGeneName(),
								group.getMatchedId(), KinaseRole.InputKinase, prediction
									.getKinaseName(), prediction.getKinaseId(),
								KinaseRole.InputKinase, prediction.getInteraction().contains(
									"Exp."), false, true));
					}
					else if (inputKinases.contains(group.getMatchedId()))
					{
						interactions.add(new Interaction(group.getGeneName(),
								group.getMatchedId(), KinaseRole.InputKinase, prediction
									.getKinaseName(), prediction.getKinaseId(), KinaseRole.Kinase,
								prediction.getInteraction().contains("Exp."), false, true));
					}
					else if (inputKinases.contains(prediction.getKinaseId()))
					{
						interactions.add(new Interaction(group.getGeneName(),
								group.getMatchedId(), KinaseRole.Substrate, prediction
									.getKinaseName(), prediction.getKinaseId(),
								KinaseRole.InputKinase, prediction.getInteraction().contains(
									"Exp."), false, true));
					}
					else
					{
						interactions.add(new Interaction(group.getGeneName(),
								group.getMatchedId(), KinaseRole.Substrate, prediction
									.getKinaseName(), prediction.getKinaseId(), KinaseRole.Kinase,
								prediction.getInteraction().contains("Exp."), false, true));
					}

					redundancy.add(group.getMatchedId() + "\t" + prediction.getKinaseId());

				}// if
			}// for
		}// for

		// At this point the list holds only kinase edges, so crossReactive collects kinases
		// predicted for more than one substrate; a kinase on edges to 3 proteins marks all 3
		// edges.
		HashSet contains = new HashSet();

		HashSet crossReactive = new HashSet();

		HashMap geneNamesLocal = new HashMap();

		for (Iterator it = interactions.iterator(); it.hasNext();)
		{

			Interaction interaction = (Interaction) it.next();

			// A target id met on more than one edge is cross-reactive.
			if (contains.contains(interaction.getTargetId()))
			{
				crossReactive.add(interaction.getTargetId());
			}
			else
			{
				contains.add(interaction.getTargetId());

				geneNamesLocal.put(interaction.getTargetId(), interaction.getTargetName());
			}
		}

		// Distinct edge target ids plus distinct group ids, e.g. 5 and 3 give 8; a name
		// found in both sets counts twice.
		enclosedNodeCount = contains.size() + geneNames.size();

		for (Iterator it = interactions.iterator(); it.hasNext();)
		{
			Interaction interaction = (Interaction) it.next();

			// The first edge carrying a repeated target id is marked too, not only the later
			// ones.
			if (crossReactive.contains(interaction.getTargetId()))
			{
				interaction.markShared(true);
			}
		}

		// Keys are the first two tab-separated columns of each line, joined by a tab; the lookups
		// below try both orders, so a file may list a pair either way round.
		HashSet edppi = new HashSet();
		HashSet stPPi = new HashSet();

		// An IOException stops loading at that point and is only printed. If the .eppi file fails,
		// the .sppi file is not read, and the build goes on with whatever keys were loaded, which
		// gives fewer or no pair edges.
		try
		{

			BufferedReader re = new BufferedReader(new FileReader(
					iGPSFrame.dataDir + type +
					".eppi"));

			while (re.ready())
			{
				String[] curatedPPi = re.readLine().split("\t");

				edppi.add(curatedPPi[0] + "\t" + curatedPPi[1]);
			}

			re.close();

			re = new BufferedReader(new FileReader(iGPSFrame.dataDir + type +
					".sppi"));

			while (re.ready())
			{
				String[] curatedPPi = re.readLine().split("\t");

				stPPi.add(curatedPPi[0] + "\t" + curatedPPi[1]);
			}

			re.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		ArrayList exportLinesLocal = new ArrayList();

		final int allKinasesSize = allKinases.size();

		// Visits each unordered pair once, e.g. 4 ids give 6 pairs.
		for (int i = 0; i < allKinasesSize; i++)
		{

			String id1 = (String) allKinases.get(i);

			for (int j = i + 1; j < allKinasesSize; j++)
			{

				String id2 = (String) allKinases.get(j);

				// Pairs already joined by a kinase edge, in either direction, get no pair edge.
				if (!redundancy.contains(id1 + "\t" + id2) &&
						!redundancy.contains(id2 + "\t" + id1))
				{

					// Pairs absent from .eppi can still get a non-experimental edge through .sppi;
					// pairs in .eppi take the else branch and always get an experimental edge.
					if (!edppi.contains(id1 + "\t" + id2) &&
							!edppi.contains(id2 + "\t" + id1))
					{

						if ((stPPi.contains(id1 + "\t" +
								id2) || stPPi.contains(id2 + "\t" +
									id1)) && !filterKnownInteractions)
						{

							// Each end takes the gene name of the first group with that id; roles
							// on pair edges are InputKinase or Substrate, never Kinase.
							String geneName1 = (String) geneNames.get(id1);
							String geneName2 = (String) geneNames.get(id2);

							if (inputKinases.contains(id1) && inputKinases.contains(id2))
							{
								interactions.add(new Interaction(geneName1,
										id1, KinaseRole.InputKinase,
										geneName2, id2,
										KinaseRole.InputKinase, false, true, false));
							}
							else if (inputKinases.contains(id1))
							{
								interactions.add(new Interaction(geneName1,
										id1, KinaseRole.InputKinase,
										geneName2, id2, KinaseRole.Substrate,
										false, true, false));
							}
							else if (inputKinases.contains(id2))
							{
								interactions.add(new Interaction(geneName1,
										id1, KinaseRole.Substrate,
										geneName2, id2,
										KinaseRole.InputKinase, false, true, false));
							}
							else
							{
								interactions.add(new Interaction(geneName1,
										id1, KinaseRole.Substrate,
										geneName2, id2, KinaseRole.Substrate,
										false, true, false));
							}

							// Export columns are id, gene name, id, gene name and a source tag;
							// only kinase-pair edges get a line.
							exportLinesLocal.add(id1 + "\t" + geneName1 +
									"\t" + id2 + "\t" + geneName2 +
									"\tString");
						}
					}
					else
					{
						String geneName1 = (String) geneNames.get(id1);
						String geneName2 = (String) geneNames.get(id2);

						if (inputKinases.contains(id1) && inputKinases.contains(id2))
						{
							interactions.add(new Interaction(geneName1,
									id1, KinaseRole.InputKinase,
									geneName2, id2, KinaseRole.InputKinase,
									true, true, false));
						}
						else if (inputKinases.contains(id1))
						{
							interactions.add(new Interaction(geneName1,
									id1, KinaseRole.InputKinase,
									geneName2, id2, KinaseRole.Substrate,
									true, true, false));
						}
						else if (inputKinases.contains(id2))
						{
							interactions.add(new Interaction(geneName1,
									id1, KinaseRole.Substrate,
									geneName2, id2, KinaseRole.InputKinase,
									true, true, false));
						}
						else
						{
							interactions.add(new Interaction(geneName1,
									id1, KinaseRole.Substrate,
									geneName2, id2, KinaseRole.Substrate,
									true, true, false));
						}

						// A pair only in .eppi is tagged "Exp."; a pair in both files gets one
						// edge and one line ending in "Exp.&String".
						if (!stPPi.contains(id1 + "\t" + id2) &&
								!stPPi.contains(id2 + "\t" + id1))
						{
							exportLinesLocal.add(id1 + "\t" + geneName1 +
									"\t" + id2 + "\t" + geneName2 +
									"\tExp.");
						}
						else
						{
							exportLinesLocal.add(id1 + "\t" + geneName1 +
									"\t" + id2 + "\t" + geneName2 +
									"\tExp.&String");
						}
					}
				}// if
			}// for
		}// for

		// getExportLines returns this list itself; its lines match the pair edges one to one and
		// in the same order.
		enclosedExportData = exportLinesLocal;

	}// NetworkBuilder(LinkedList<PredictionGroup>, String, boolean)


	final LinkedList getInteractions()
	{
		return enclosedInteractions;
	}

	final ArrayList getExportLines()
	{

		return enclosedExportData;

	}// getExportLines()


	final int getNodeCount()
	{
		return enclosedNodeCount;
	}

}// class NetworkBuilder
