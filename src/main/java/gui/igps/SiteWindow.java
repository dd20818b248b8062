/*
 * Holds one p-marked sequence, a site's 1-based position in its p-free form, and the window around
 * that site; toString joins the three with tabs.
 */
package gui.igps;

final class SiteWindow
{

	private String sequence;
	private int position;
	private String window;

	SiteWindow(String protein, int site, String inputWindow)
	{

		sequence = protein;
		position = site;
		window = inputWindow;

	}

	final String getSequence()
	{
		return sequence;
	}

	final int getPosition()
	{
		return position;
	}

	@Override
	public final String toString()
	{
		return sequence + "\t" + position + "\t" + window;
	}

}// SiteWindow
