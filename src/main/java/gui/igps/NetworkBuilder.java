package gui.igps;

import gui.BrowserLauncher;
import gui.PredictionGroup;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Builds the interaction list, export lines and node count once, in the constructor; the getters
 * only read them.
 */
final class NetworkBuilder
{


	private LinkedList enclosedInteractions =
		new LinkedList/*<BlastSearch>*/();
	private int enclosedNodeCount;

	private ArrayList enclosedExportData;
	private HashSet inputKinases = new HashSet();


	NetworkBuilder(LinkedList/*<PredictionGroup>*/ groups, String type, boolean filterKnownInteractions)
	{

		// Edges are added straight into the field, so getInteractions sees every edge built below.
		LinkedList interactions = enclosedInteractions;

		HashMap unipro = new HashMap();
		ArrayList allKinases = new ArrayList();

		ResultWriter wri = new ResultWriter();

		String effTyp = type;

		// Names listed in the type's .kinase file become input kinases.
		HashSet sets =
			wri.readSet(iGPSFrame.dataDir + effTyp + ".kinase");

		HashSet kinaseSet = sets;

		for (Iterator it = groups.iterator(); it.hasNext();)
		{

			PredictionGroup group = (PredictionGroup) it.next();

			String description = group.getMatchedId();
			String uniprot = group.getGeneName();

			// Keeps each description once, in first-seen order, skipping "N/A"; unipro holds the
			// UniProt of the first group with that description.
			if (!allKinases.contains(description) && !description.equals("N/A"))
			{
				allKinases.add(description);

				unipro.put(description, uniprot);

				if (kinaseSet.contains(description))
				{
					inputKinases.add(description);
				}
			}
		}

		// Keys are "group\tkinase" in that order. A repeated pair adds one edge, and later kinase
		// pairs already joined here in either order are skipped.
		HashSet redundancy = new HashSet();

		for (Iterator it = groups.iterator(); it.hasNext();)
		{

			PredictionGroup group = (PredictionGroup) it.next();
			LinkedList predictions = group.getMatches();

			for (Iterator pre = predictions.iterator(); pre.hasNext();)
			{

				BrowserLauncher prediction = (BrowserLauncher) pre.next();

				if (!redundancy.contains(group.getMatchedId() + "\t" + prediction.getKinaseId()))
				{

					// The group side becomes InputKinase or Substrate, the predicted side
					// InputKinase or Kinase; the first flag after the roles is set when the source
					// contains "Exp.".
					if (inputKinases.contains(group.getMatchedId()) &&
							inputKinases.contains(prediction.getKinaseId()))
					{
						interactions.add(new BlastSearch(group.getGeneName(),
								group.getMatchedId(), KinaseRole.InputKinase, prediction
									.getKinaseName(), prediction.getKinaseId(),
								KinaseRole.InputKinase, prediction.getInteraction().contains(
									"Exp."), false, true));
					}
					else if (inputKinases.contains(group.getMatchedId()))
					{
						interactions.add(new BlastSearch(group.getGeneName(),
								group.getMatchedId(), KinaseRole.InputKinase, prediction
									.getKinaseName(), prediction.getKinaseId(), KinaseRole.Kinase,
								prediction.getInteraction().contains("Exp."), false, true));
					}
					else if (inputKinases.contains(prediction.getKinaseId()))
					{
						interactions.add(new BlastSearch(group.getGeneName(),
								group.getMatchedId(), KinaseRole.Substrate, prediction
									.getKinaseName(), prediction.getKinaseId(),
								KinaseRole.InputKinase, prediction.getInteraction().contains(
									"Exp."), false, true));
					}
					else
					{
						interactions.add(new BlastSearch(group.getGeneName(),
								group.getMatchedId(), KinaseRole.Substrate, prediction
									.getKinaseName(), prediction.getKinaseId(), KinaseRole.Kinase,
								prediction.getInteraction().contains("Exp."), false, true));
					}

					redundancy.add(group.getMatchedId() + "\t" + prediction.getKinaseId());

				}// if
			}// for
		}// for

		HashSet contains = new HashSet();

		HashSet crossReactive = new HashSet();

		HashMap uniproLocal = new HashMap();

		for (Iterator it = interactions.iterator(); it.hasNext();)
		{

			BlastSearch interaction = (BlastSearch) it.next();

			// A description met on more than one edge is cross-reactive.
			if (contains.contains(interaction.getDescription()))
			{
				crossReactive.add(interaction.getDescription());
			}
			else
			{
				contains.add(interaction.getDescription());

				uniproLocal.put(interaction.getDescription(), interaction.getSequence());
			}
		}

		// Distinct edge descriptions plus distinct group descriptions, e.g. 5 and 3 give 8; a name
		// found in both sets counts twice.
		enclosedNodeCount = contains.size() + unipro.size();

		for (Iterator it = interactions.iterator(); it.hasNext();)
		{
			BlastSearch interaction = (BlastSearch) it.next();

			// The first edge carrying a repeated description is marked too, not only the later
			// ones.
			if (crossReactive.contains(interaction.getDescription()))
			{
				interaction.markSignificant(true);
			}
		}

		HashSet edppi = new HashSet();
		HashSet stPPi = new HashSet();

		// Each line must hold at least two tab-separated fields. On an IOException the pairs read
		// so far are kept, and a missing .eppi leaves .sppi unread.
		try
		{

			BufferedReader re = new BufferedReader(new FileReader(
					iGPSFrame.dataDir + effTyp +
					".eppi"));

			while (re.ready())
			{
				String[] curatedPPi = re.readLine().split("\t");

				edppi.add(curatedPPi[0] + "\t" + curatedPPi[1]);
			}

			re.close();

			re = new BufferedReader(new FileReader(iGPSFrame.dataDir + effTyp +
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

		// Visits each unordered pair once, e.g. 4 descriptions give 6 pairs.
		for (int i = 0; i < allKinasesSize; i++)
		{

			String description1 = (String) allKinases.get(i);

			for (int j = i + 1; j < allKinasesSize; j++)
			{

				String description2 = (String) allKinases.get(j);

				if (!redundancy.contains(description1 + "\t" + description2) &&
						!redundancy.contains(description2 + "\t" + description1))
				{

					if (!edppi.contains(description1 + "\t" + description2) &&
							!edppi.contains(description2 + "\t" + description1))
					{

						// Pairs found only in .sppi are dropped when filterKnownInteractions is
						// set.
						if ((stPPi.contains(description1 + "\t" +
								description2) || stPPi.contains(description2 + "\t" +
									description1)) && !filterKnownInteractions)
						{

							String uniProt1 = (String) unipro.get(description1);
							String uniProt2 = (String) unipro.get(description2);

							// Here the non-input side is Substrate, never Kinase.
							if (inputKinases.contains(description1) && inputKinases.contains(description2))
							{
								interactions.add(new BlastSearch(uniProt1,
										description1, KinaseRole.InputKinase,
										uniProt2, description2,
										KinaseRole.InputKinase, false, true, false));
							}
							else if (inputKinases.contains(description1))
							{
								interactions.add(new BlastSearch(uniProt1,
										description1, KinaseRole.InputKinase,
										uniProt2, description2, KinaseRole.Substrate,
										false, true, false));
							}
							else if (inputKinases.contains(description2))
							{
								interactions.add(new BlastSearch(uniProt1,
										description1, KinaseRole.Substrate,
										uniProt2, description2,
										KinaseRole.InputKinase, false, true, false));
							}
							else
							{
								interactions.add(new BlastSearch(uniProt1,
										description1, KinaseRole.Substrate,
										uniProt2, description2, KinaseRole.Substrate,
										false, true, false));
							}

							// Export columns are description, UniProt, description, UniProt and a
							// source tag; only kinase-pair edges get a line.
							exportLinesLocal.add(description1 + "\t" + uniProt1 +
									"\t" + description2 + "\t" + uniProt2 +
									"\tString");
						}
					}
					else
					{
						// Pairs in .eppi are always added, whatever filterKnownInteractions says.
						String uniProt1 = (String) unipro.get(description1);
						String uniProt2 = (String) unipro.get(description2);

						if (inputKinases.contains(description1) && inputKinases.contains(description2))
						{
							interactions.add(new BlastSearch(uniProt1,
									description1, KinaseRole.InputKinase,
									uniProt2, description2, KinaseRole.InputKinase,
									true, true, false));
						}
						else if (inputKinases.contains(description1))
						{
							interactions.add(new BlastSearch(uniProt1,
									description1, KinaseRole.InputKinase,
									uniProt2, description2, KinaseRole.Substrate,
									true, true, false));
						}
						else if (inputKinases.contains(description2))
						{
							interactions.add(new BlastSearch(uniProt1,
									description1, KinaseRole.Substrate,
									uniProt2, description2, KinaseRole.InputKinase,
									true, true, false));
						}
						else
						{
							interactions.add(new BlastSearch(uniProt1,
									description1, KinaseRole.Substrate,
									uniProt2, description2, KinaseRole.Substrate,
									true, true, false));
						}

						// The tag becomes "Exp.&String" when the pair is also in .sppi.
						if (!stPPi.contains(description1 + "\t" + description2) &&
								!stPPi.contains(description2 + "\t" + description1))
						{
							exportLinesLocal.add(description1 + "\t" + uniProt1 +
									"\t" + description2 + "\t" + uniProt2 +
									"\tExp.");
						}
						else
						{
							exportLinesLocal.add(description1 + "\t" + uniProt1 +
									"\t" + description2 + "\t" + uniProt2 +
									"\tExp.&String");
						}
					}
				}// if
			}// for
		}// for

		enclosedExportData = exportLinesLocal;

	}// NetworkBuilder(LinkedList<PredictionGroup>, String, boolean)


	/**
	 * Returns the live list rather than a copy, so callers share it.
	 */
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
