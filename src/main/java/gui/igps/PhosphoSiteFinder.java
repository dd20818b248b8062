/*
 * Turns sequences in which a lowercase 'p' precedes each phosphorylated residue into SiteWindow
 * records, one per 'p' and in input order. Sequences without a 'p' add nothing, and
 * getPhosphoSites returns the list itself.
 */
package gui.igps;

import gui.export.SequenceWindows;

import java.util.Iterator;
import java.util.LinkedList;

final class PhosphoSiteFinder
{


	private LinkedList phosphoSites = new LinkedList/*<SiteWindow>*/();


	PhosphoSiteFinder(LinkedList/*<String>*/ sequences)
	{

		for (Iterator it = sequences.iterator(); it.hasNext();)
		{

			String sequence = (String) it.next();

			addSites(sequence);

		}// for

	}// PhosphoSiteFinder(LinkedList<String>)


	private void addSites(String site)
	{

		if (site.contains("p"))
		{

			String sequence = site.replaceAll("p", "");

			// The position is i - nonPPosition, which is the 1-based place in the p-free sequence
			// of the residue after the p; in "ApSKpT" the p at 1 gives 2 (S) and the p at 4 gives
			// 4 (T).
			int nonPPosition = -1;

			for (int i = 0; i < site.length(); i++)
			{
				if (site.charAt(i) == 'p')
				{

					String window =
							SequenceWindows.extractWindow(sequence, i - nonPPosition, 7, 7)
							.replace('*', 'X');

					phosphoSites.add(new SiteWindow(site, i - nonPPosition,
							window));

					nonPPosition++;

				}// if
			}// for
		}// if

	}// addSites(String)


	final LinkedList/*<SiteWindow>*/ getPhosphoSites()
	{

		return phosphoSites;

	}// getPhosphoSites()

}// class PhosphoSiteFinder
