/*
 * Parses p-marked sequences into MotifSite records. Each 'p' gives one record, holding the marked
 * string, the position of the following residue in the p-free sequence, and a window in which '*'
 * is shown as 'X'. main reads lines from a fixed file and prints every record.
 */
package gui.pathnet;

import gui.export.SequenceWindows;
import gui.igps.ResultWriter;
import pub.MotifSite;

import java.util.Iterator;
import java.util.LinkedList;

public class IPIFormat
{

	private LinkedList sites = new LinkedList();

	public IPIFormat(LinkedList in)
	{

		for (Iterator it = in.iterator(); it.hasNext();)
		{
			addSites((String) it.next());
		}
	}

	private void addSites(String original)
	{

		if (original.contains("p"))
		{
			String plain = original.replaceAll("p", "");

			// pd is the number of marks seen so far minus one, so j - pd is 1-based; in "pSApT"
			// the mark at 0 gives 1 (S) and the mark at 3 gives 3 (T).
			int pd = -1;

			for (int j = 0; j < original.length(); j++)
			{
				if (original.charAt(j) == 'p')
				{
					String window =
							SequenceWindows.extractWindow(plain, j - pd, 7, 7)
							.replace('*', 'X');

					sites.add(new MotifSite(original, j - pd, window));
					pd++;
				}
			}
		}
	}

	public final LinkedList getSites()
	{
		return sites;
	}

	/**
	 * Prints each parsed entry through MotifSite's toString.
	 */
	public static void main(String[] args)
	{

		ResultWriter rw = new ResultWriter();

		IPIFormat ir =
				new IPIFormat(rw.readLines("E:/IPI.txt"));

		for (Iterator it = ir.sites.iterator(); it.hasNext();)
			System.out.println((MotifSite) it.next());
	}
}
