/*
 * Turns protein groups into Page drawings, which are either shown in a DOGFrame window or saved as
 * one PNG and one XML file per group. buildMotifPage and buildSitePage lay out blue site labels
 * alternately above and below the sequence bar and add a title note. buildMotifPage also adds at
 * most one green domain. visualize and visualizeLimited stack the pages vertically on one Sheet.
 * Each page's settings string uses the six-field layout that PropertiesDialog reads. type picks
 * the builder by the exact strings MOTIF or SITE, and any other value adds no pages.
 */
package gui.export;

import java.awt.Color;
import java.util.LinkedList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import gui.AppConfig;
import gui.ExtensionFileFilter;
import pub.ProteinGroup;
import pub.ScoredSite;

public final class ResultVisualizer {
	
	public final void visualize(LinkedList list, String type) {
		LinkedList<Page> pageList = new LinkedList<Page>();
		int count;
		// One group gets an 800x600 sheet with its page at offset 0. An empty list opens nothing.
		if ((count = list.size()) == 1) {
			if (type.equals("MOTIF"))
				pageList.add(buildMotifPage((ProteinGroup)(list.getFirst()), 0));
			else if (type.equals("SITE"))
				pageList.add(buildSitePage((ProteinGroup)(list.getFirst()), 0));
			Sheet sheet = new Sheet(800, 600, 1.0f, pageList);
			DOGFrame dogFrame = new DOGFrame();
			AppConfig.showWindow(dogFrame);
			dogFrame.display(sheet, true);
		} else if (count > 1) {
			// Pages are centred on zero 300 units apart. For count 3 the offsets are 300, 0 and
			// -300 on a sheet 900 high.
			int y = 150 * (count - 1);
			for (ProteinGroup pg : (LinkedList<ProteinGroup>)list) {
				if (type.equals("MOTIF"))
					pageList.add(buildMotifPage(pg, y));
				else if (type.equals("SITE"))
					pageList.add(buildSitePage(pg, y));
				y -= 300;
			}
			Sheet sheet = new Sheet(800, 300 * count, 1.0f, pageList);
			DOGFrame dogFrame = new DOGFrame();
			AppConfig.showWindow(dogFrame);
			dogFrame.display(sheet, false);
		}
	}
	
	/**
	 * Like the multi-page branch of visualize, but it draws at most max groups, taken from the
	 * front of the list, and always uses display mode false, even for one group. If count is 0 the
	 * sheet is 0 high and has no pages.
	 */
	public final void visualizeLimited(LinkedList list, int max, String type) {
		LinkedList<Page> pageList = new LinkedList<Page>();
		int count;
		if ((count = list.size()) >= max)
			count = max;
		int y = 150 * (count - 1);
		for (int i = 0; i < count; i++) {
			ProteinGroup pg = (ProteinGroup)list.get(i);
			if (type.equals("MOTIF"))
				pageList.add(buildMotifPage(pg, y));
			else if (type.equals("SITE"))
				pageList.add(buildSitePage(pg, y));
			y -= 300;
		}
		Sheet sheet = new Sheet(800, 300 * count, 1.0f, pageList);
		DOGFrame dogFrame = new DOGFrame();
		AppConfig.showWindow(dogFrame);
		dogFrame.display(sheet, false);
	}
	
	/**
	 * Exports only site-style pages, one sheet per group at offset 0. AppConfig.lastFolder is
	 * updated only after the whole loop finishes, and nothing happens if the chooser is cancelled.
	 */
	public final void exportImages(LinkedList list) {
		JFileChooser fc = new JFileChooser(AppConfig.lastFolder);
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setAcceptAllFileFilterUsed(false);
		fc.addChoosableFileFilter(new ExtensionFileFilter("", "Folder"));
		if (fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
			String path = fc.getSelectedFile().getPath();
			for (ProteinGroup pg : (LinkedList<ProteinGroup>)list) {
				Page page = buildSitePage(pg, 0);
				LinkedList<Page> pageList = new LinkedList<Page>();
				pageList.add(page);
				Sheet sheet = new Sheet(800, 600, 1.0f, pageList);
				ImageRenderer ir = new ImageRenderer();
				ir.setPages(sheet.getPages());
				// The PNG and the XML share the sanitized name, so two groups whose ids sanitize
				// alike write to the same paths.
				ir.render(sheet.getWidth(), sheet.getHeight(), path + "/" + sanitizeName(pg) + ".png", "PNG");
				XmlWriter xw = new XmlWriter(path + "/" + sanitizeName(pg) + ".xml");
				xw.write(sheet);
			}
			AppConfig.lastFolder = path;
			JOptionPane.showMessageDialog(null, "Visualize results complete.", "Information", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * Keeps only ASCII letters, digits, space and - . _ ; , [ ], and drops every other character.
	 * For example "sp|P12345|ABC_HUMAN" becomes "spP12345ABC_HUMAN", and an id with no kept
	 * characters becomes "Unnamed".
	 */
	private static String sanitizeName(ProteinGroup pg) {
		String result;
		String name = pg.getProtein().getId();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch >= '0' && ch <= '9') || ch == ' ' || ch == '-' || ch == '.' || ch == '_' || ch == ';' || ch == ',' || ch == '[' || ch == ']')
				sb.append(ch);
		}
		if (sb.length() == 0)
			result = "Unnamed";
		else
			result = sb.toString();
		return result;
	}
	
	/**
	 * Each site's getCount and getTotal are read as a 1-based inclusive domain range.
	 * substring(domainStart - 1, domainEnd) takes exactly those residues.
	 */
	private static Page buildMotifPage(ProteinGroup pg, int v) {
		String sequence = pg.getProtein().getSequence();
		LinkedList<Annotation> annotationList = new LinkedList<Annotation>();
		int nudgeAbove = 50;
		int nudgeBelow = -50; 
		int counter = 1;
		int previousAbove = -1000; 
		int previousBelow = -1000;
		
		boolean firstDomain = false;
		for (ScoredSite ss : (LinkedList<ScoredSite>)pg.getSites()) {
			int startPos = ss.getPosition();
			int domainStart = ss.getCount();
			int domainEnd = ss.getTotal();
			// Only the first site with a positive domain start adds the domain bar and its range
			// label. The label sits at the domain midpoint, 15 below the current lower offset.
			if (domainStart > 0 && !firstDomain) {
				// Add domain
				StringBuffer domainDescription = new StringBuffer();
				domainDescription.append(LabelStyle.Hide);
				domainDescription.append("#&%");
				domainDescription.append(LabelStyle.Hide);
				domainDescription.append("#&%");
				domainDescription.append(sequence.substring(domainStart - 1, domainEnd));
				domainDescription.append("#&%");
				domainDescription.append(LabelStyle.Hide);
				domainDescription.append("#&%");
				domainDescription.append("12");
				annotationList.add(new Annotation(ElementType.Domain, domainStart, domainEnd, domainDescription.toString(), Color.GREEN));
				
				// Site for domain
				StringBuffer siteDescription = new StringBuffer();
				siteDescription.append(domainStart);
				siteDescription.append(";");
				siteDescription.append(domainEnd);
				siteDescription.append("#&%");
				siteDescription.append(ss.getSequence());
				siteDescription.append("#&%");
				siteDescription.append(14);
				siteDescription.append("#&%");
				siteDescription.append("false");
				annotationList.add(new Annotation(ElementType.Site, (domainStart + domainEnd) / 2, nudgeBelow - 15, siteDescription.toString(), Color.GREEN));
				firstDomain = true;
			}
			
			// Add sites
			StringBuffer siteDescription = new StringBuffer();
			// The label text is position, then residue letter plus position, then size 14 and
			// false, for example "42#&%S42#&%14#&%false". startPos must be at least 1 for charAt.
			siteDescription.append(startPos);
			siteDescription.append("#&%");
			siteDescription.append(sequence.charAt(startPos - 1));
			siteDescription.append(startPos);
			siteDescription.append("#&%");
			siteDescription.append(14);
			siteDescription.append("#&%");
			siteDescription.append("false");
			// Odd-numbered sites go above and even ones below. On each side, a site closer than
			// length/20 to the previous one on that side moves 15 further out, otherwise its
			// offset resets to ±50. For length 400, sites 100, 110 and 115 land at +50, -50 and
			// +65, each shifted left by 400/25 = 16.
			if (counter % 2 == 0) {
				if (startPos - previousBelow < sequence.length() / 20)
					nudgeBelow -= 15;
				else
					nudgeBelow = -50;
				annotationList.add(new Annotation(ElementType.Site, startPos - sequence.length() / 25, nudgeBelow, siteDescription.toString(), Color.BLUE));
				previousBelow = startPos;
			} else {
				if (startPos - previousAbove < sequence.length() / 20)
					nudgeAbove += 15;
				else
					nudgeAbove = 50;
				annotationList.add(new Annotation(ElementType.Site, startPos - sequence.length() / 25, nudgeAbove, siteDescription.toString(), Color.BLUE));
				previousAbove = startPos;
			}
			counter++;
		}
		// Title
		StringBuffer titleDescription = new StringBuffer();
		titleDescription.append(pg.getProtein().getId());
		titleDescription.append("#&%");
		titleDescription.append(22);
		titleDescription.append("#&%");
		titleDescription.append(LabelStyle.Bold);
		titleDescription.append("#&%");
		titleDescription.append("0");
		// The title is centred at half the sequence length, 120 above the bar, with size 22, Bold
		// and 0.
		annotationList.add(new Annotation(ElementType.Note, sequence.length() / 2, 120, titleDescription.toString(), Color.BLACK));
		
		// Yields "1#&%Down#&%length#&%Down#&%30#&%12" in the start, style, end, style, height and
		// font-size order that PropertiesDialog.loadSettings splits.
		StringBuffer settings = new StringBuffer();
		settings.append(1);
		settings.append("#&%");
		settings.append(LabelStyle.Down);
		settings.append("#&%");
		settings.append(sequence.length());
		settings.append("#&%");
		settings.append(LabelStyle.Down);
		settings.append("#&%");
		settings.append(30);
		settings.append("#&%");
		settings.append(12);
		// The page spans the whole sequence and is locked, gray, at horizontal 0, with the
		// caller's stacking offset v as its vertical position.
		return new Page(v, 0, true, sequence.length(), settings.toString(),
			Color.GRAY, annotationList);
	}
	
	private static Page buildSitePage(ProteinGroup pg, int v) {
		String sequence = pg.getProtein().getSequence();
		LinkedList<Annotation> annotationList = new LinkedList<Annotation>();
		
		// Sites are first collected into a separate position list, and the placement loop below
		// then runs over that list.
		LinkedList<ScoredSite> list = pg.getSites();
		LinkedList<Integer> sites = new LinkedList<Integer>();
		for (ScoredSite ss : list) {
			int selectedSite = ss.getPosition();
			// The domain length is always 0 here, so every entry is drawn as a single site
			int domainLength = 0;
			if (domainLength > 0) {
				// Add domain
				StringBuffer domainDescription = new StringBuffer();
				domainDescription.append(LabelStyle.Hide);
				domainDescription.append("#&%");
				domainDescription.append(LabelStyle.Hide);
				domainDescription.append("#&%");
				domainDescription.append(sequence.substring(selectedSite - 1, selectedSite + domainLength - 1));
				domainDescription.append("#&%");
				domainDescription.append(LabelStyle.Hide);
				domainDescription.append("#&%");
				domainDescription.append("12");
				annotationList.add(new Annotation(ElementType.Domain, selectedSite, selectedSite + domainLength - 1, domainDescription.toString(), Color.GREEN));
			} else
				sites.add(selectedSite);
		}
		
		int nudgeAbove = 50;
		int nudgeBelow = -50;
		int counter = 1;
		int previousAbove = -1000;
		int previousBelow = -1000;
		// Uses the same alternating above and below placement and crowding rule as buildMotifPage,
		// but it never adds a domain or a domain range label.
		for (Integer site : sites) {
			int startPos = site.intValue();
			
			// Add sites
			StringBuffer siteDescription = new StringBuffer();
			siteDescription.append(startPos);
			siteDescription.append("#&%");
			siteDescription.append(sequence.charAt(startPos - 1));
			siteDescription.append(startPos);
			siteDescription.append("#&%");
			siteDescription.append(14);
			siteDescription.append("#&%");
			siteDescription.append("false");
			if (counter % 2 == 0) {
				if (startPos - previousBelow < sequence.length() / 20)
					nudgeBelow -= 15;
				else
					nudgeBelow = -50;
				annotationList.add(new Annotation(ElementType.Site, startPos - sequence.length() / 25, nudgeBelow, siteDescription.toString(), Color.BLUE));
				previousBelow = startPos;
			} else {
				if ((startPos - previousAbove) < sequence.length() / 20)
					nudgeAbove += 15;
				else
					nudgeAbove = 50;
				annotationList.add(new Annotation(ElementType.Site, startPos - sequence.length() / 25, nudgeAbove, siteDescription.toString(), Color.BLUE));
				previousAbove = startPos;
			}
			counter++;
		}
		
		// Title
		StringBuffer titleDescription = new StringBuffer();
		titleDescription.append(pg.getProtein().getId());
		titleDescription.append("#&%");
		titleDescription.append(22);
		titleDescription.append("#&%");
		titleDescription.append(LabelStyle.Bold);
		titleDescription.append("#&%");
		titleDescription.append("0");
		annotationList.add(new Annotation(ElementType.Note, sequence.length() / 2, 120, titleDescription.toString(), Color.BLACK));
		
		StringBuffer settings = new StringBuffer();
		settings.append(1);
		settings.append("#&%");
		settings.append(LabelStyle.Down);
		settings.append("#&%");
		settings.append(sequence.length());
		settings.append("#&%");
		settings.append(LabelStyle.Down);
		settings.append("#&%");
		settings.append(30);
		settings.append("#&%");
		settings.append(12);
		return new Page(v, 0, true, sequence.length(), settings.toString(),
			Color.GRAY, annotationList);
	}
}
