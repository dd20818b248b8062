package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;

/**
 * Answers the modal dialogs of a test from a timer: a file chooser gets the filter whose
 * description starts with the given text and the given file; an option pane is answered Yes/OK
 * and its text kept.
 */
public final class DialogDriver implements ActionListener
{
	private final Timer timer = new Timer(100, this);
	private final File file;
	private final String filter;
	/** The text of the last option pane answered. */
	public String message;

	public DialogDriver(File file, String filter)
	{
		this.file = file;
		this.filter = filter;
		timer.start();
	}

	public void stop()
	{
		timer.stop();
	}

	public void actionPerformed(ActionEvent e)
	{
		if (!settled())
			return;
		for (Window w : Window.getWindows())
		{
			if (!(w instanceof JDialog) || !w.isShowing())
				continue;
			JFileChooser chooser = (JFileChooser) find(w, JFileChooser.class);
			if (chooser != null)
			{
				for (FileFilter f : chooser.getChoosableFileFilters())
					if (f.getDescription().startsWith(filter))
						chooser.setFileFilter(f);
				chooser.setSelectedFile(file);
				chooser.approveSelection();
				continue;
			}
			JOptionPane pane = (JOptionPane) find(w, JOptionPane.class);
			if (pane != null)
			{
				message = String.valueOf(pane.getMessage());
				pane.setValue(Integer.valueOf(JOptionPane.YES_OPTION));
			}
		}
	}

	/**
	 * Disposes every window on the event thread. Disposed from another thread, a window that the
	 * event thread disposes at the same time (a dialog's shared owner frame) leaves that thread
	 * waiting for good.
	 */
	public static void closeAll() throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				for (Window w : Window.getWindows())
					w.dispose();
			}
		});
	}

	/**
	 * False while a worker thread is inside a modal dialog's show() but not yet waiting in its
	 * loop: hidden then, the dialog would never release that thread.
	 */
	public static boolean settled()
	{
		for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet())
		{
			StackTraceElement[] stack = entry.getValue();
			boolean show = false;
			boolean waiting = false;
			for (StackTraceElement frame : stack)
			{
				show |= frame.getClassName().equals("java.awt.Dialog") && frame.getMethodName().equals("show");
				waiting |= frame.getClassName().endsWith("WaitDispatchSupport") && frame.getMethodName().equals("enter");
			}
			if (show && !entry.getKey().getName().startsWith("AWT-EventQueue")
					&& !(waiting && stack[0].getMethodName().equals("wait")))
				return false;
		}
		return true;
	}

	public static JButton button(Container c, String text)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof JButton && text.equals(((JButton) child).getText()))
				return (JButton) child;
			if (child instanceof Container && button((Container) child, text) != null)
				return button((Container) child, text);
		}
		return null;
	}

	public static Component find(Component c, Class type)
	{
		if (type.isInstance(c))
			return c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
			{
				Component found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}
}
