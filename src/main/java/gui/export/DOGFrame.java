package gui.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import gui.AppConfig;

/**
 * The domain viewer: shows a sheet on an ImageCanvas and opens the Export Image, Properties (of the
 * selected page) and Batch Export dialogs from its menus.
 */
public class DOGFrame extends JFrame implements ActionListener {
	
	ImageCanvas canvas = new ImageCanvas(new Sheet(800, 600, 1.0f, new LinkedList()));
	
	public DOGFrame() {
		setTitle("Domain Viewer");
		setIconImage(AppConfig.iconImage);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		addItem(fileMenu, "Export Image");
		addItem(fileMenu, "Batch Export");
		menuBar.add(fileMenu);
		JMenu editMenu = new JMenu("Edit");
		addItem(editMenu, "Properties");
		menuBar.add(editMenu);
		setJMenuBar(menuBar);
		getContentPane().add(new JScrollPane(canvas));
		setSize(850, 700);
	}
	
	private void addItem(JMenu menu, String text) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(this);
		menu.add(item);
	}
	
	/**
	 * Shows the sheet. With fit the frame is packed around it; otherwise it keeps its size and the
	 * sheet scrolls.
	 */
	public final void display(Sheet sheet, boolean fit) {
		canvas.setSheet(sheet);
		if (fit) {
			pack();
			setLocationRelativeTo(null);
		}
	}
	
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Export Image"))
			AppConfig.showWindow(new ExportImageDialog(canvas, this, true));
		else if (e.getActionCommand().equals("Batch Export"))
			AppConfig.showWindow(new BatchOutputJDialog(this, true));
		else if (canvas.getSelectedPage() != null) {
			Page page = canvas.getSelectedPage();
			PropertiesDialog dialog = new PropertiesDialog(this, "Properties", true);
			dialog.loadSettings(page);
			AppConfig.showWindow(dialog);
			Page result = dialog.getResult();
			// The edited page keeps the annotations of the page it replaces.
			if (result != null) {
				canvas.getElements().set(canvas.getElements().indexOf(page), new Page(result.getVerticalPosition(), result.getHorizontalPosition(),
						result.isLocked(), result.getLength(), result.getSettings(), result.getColor(), page.getAnnotations()));
				canvas.repaint();
			}
		}
	}
}
