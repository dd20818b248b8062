/*
 * Shows a phosphorylation network in a Swing window, with a NetworkPanel canvas in a scroll pane
 * and a console of controls along the bottom. A network comes in two ways: from a NetworkBuilder
 * through loadModel, or from a project file chosen with the Load button or dropped on the window,
 * through loadNetwork. Both replace the canvas, add one edge per interaction, place the nodes with
 * layoutNodes and start the canvas. Each control gets a relay object built with the frame, and the
 * static handlers take the frame and the event, write flags on the current canvas and repaint it
 * or lay it out again. The fields circleCount, substrateFirst and laidOut are shared by the
 * handlers and decide what layoutNodes draws and what a wheel zoom re-runs.
 */
package gui.igps;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import gui.AppConfig;
import gui.ExtensionFileFilter;

/**
 * The constructor registers the frame as its own drop target listener, and of the listener methods
 * only drop does any work.
 */
class NetworkFrame extends JFrame implements DropTargetListener
{

	/**
	 * Number of concentric circles that layoutNodes uses, from 1 to 5. Any other value skips every
	 * branch there, so positions stay as they are, but laidOut is still set to true.
	 */
	int circleCount = 1;
	/**
	 * True after layoutNodes and false after randomizeLayout. canvasWheelMoved and
	 * freezeModeChanged read it to decide whether to redo the circles or leave the nodes
	 * scattered.
	 */
	boolean laidOut = false;
	private JScrollPane canvasScroll;
	/**
	 * True puts Substrate nodes on the circles, false puts InputKinase and Kinase nodes there. In
	 * both cases every other node is scattered inside the outer circle. Only freezeModeChanged
	 * changes it, for its Substrate and Kinase entries.
	 */
	boolean substrateFirst = true;

	/**
	 * Controls are added left to right in a line-axis BoxLayout, in the order they appear below.
	 * The canvas made here has no wheel listener, because only the load methods attach one, to the
	 * canvas they create.
	 */
	NetworkFrame()
	{
		this.setPreferredSize(new Dimension(1024, 768));
		canvas = new NetworkPanel();

		controlPanel = new JPanel();
		displayLabel = new JLabel();
		displayCombo = new JComboBox();
		freezeLabel = new JLabel();
		freezeCombo = new JComboBox();
		showLabel = new JLabel();
		showCombo = new JComboBox();
		layoutLabel = new JLabel();
		layoutCombo = new JComboBox();
		showIdCheck = new JCheckBox();
		showLineCheck = new JCheckBox();
		exportButton = new JButton();
		loadButton = new JButton();
		canvasScroll = new JScrollPane();

		// Closing disposes only this window rather than ending the program.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(" PNC 1.0 - Phosphorylation Network Constructor ");
		setIconImage(AppConfig.iconImage);

		controlPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Console", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", Font.BOLD, 14)));
		controlPanel.setPreferredSize(new Dimension(400, 80));
		controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.LINE_AXIS));

		displayLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		displayLabel.setText("    Display model");
		controlPanel.add(displayLabel);

		displayCombo.setModel(new DefaultComboBoxModel(new String[]
				{
					"Normal", "Mini"
				}));
		// The Short.MAX_VALUE width lets BoxLayout stretch the combo sideways while its height
		// stays at 23 pixels.
		displayCombo.setMaximumSize(new Dimension(Short.MAX_VALUE, 23));
		displayCombo.setPreferredSize(new Dimension(80, 23));
		displayCombo.addItemListener(new DisplayModeRelay(this));
		controlPanel.add(displayCombo);

		freezeLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		freezeLabel.setText("    Freeze");
		controlPanel.add(freezeLabel);

		freezeCombo.setModel(new DefaultComboBoxModel(new String[]
				{
					"None", "Substrate",
					"Kinase", "All"
				}));

		// The index is selected before the listener is added on the next lines, so no freeze event
		// fires during construction, and "Substrate" matches the initial substrateFirst value of
		// true.
		freezeCombo.setSelectedIndex(1);
		freezeCombo.setMaximumSize(new Dimension(Short.MAX_VALUE, 23));
		freezeCombo.setPreferredSize(new Dimension(100, 23));
		freezeCombo.addItemListener(new FreezeModeRelay(this));
		controlPanel.add(freezeCombo);


		showLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		showLabel.setText("    Show");
		controlPanel.add(showLabel);

		showCombo.setModel(new DefaultComboBoxModel(new String[]
				{
					"All", "Input"
				}));

		showCombo.setMaximumSize(new Dimension(Short.MAX_VALUE, 23));
		showCombo.setPreferredSize(new Dimension(80, 23));
		showCombo.addItemListener(new ShowModeRelay(this));
		controlPanel.add(showCombo);

		layoutLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		layoutLabel.setText("    Layout");
		controlPanel.add(layoutLabel);

		layoutCombo.setModel(new DefaultComboBoxModel(new String[]
				{
					"Random", "1 Circle",
					"2 Circle", "3 Circle", "4 Circle", "5 Circle"
				}));
		layoutCombo.setMaximumSize(new Dimension(Short.MAX_VALUE, 23));
		layoutCombo.setPreferredSize(new Dimension(80, 23));
		layoutCombo.addItemListener(new LayoutModeRelay(this));
		controlPanel.add(layoutCombo);

		showIdCheck.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		showIdCheck.setText("Show ID");
		showIdCheck.addItemListener(new ShowIdRelay(this));
		controlPanel.add(showIdCheck);

		showLineCheck.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		// The box is ticked before its listener is attached, so this starting state fires no
		// showLineChanged call.
		showLineCheck.setSelected(true);
		showLineCheck.setText("Show Line");
		showLineCheck.addItemListener(new ShowLineRelay(this));
		controlPanel.add(showLineCheck);

		exportButton.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		exportButton.setText("Export image");
		exportButton.addActionListener(new ExportRelay(this));
		controlPanel.add(exportButton);

		loadButton.setFont(new Font("Arial", Font.BOLD, 12));
		loadButton.setText("Load iGPS project");
		loadButton.addActionListener(new LoadRelay(this));
		controlPanel.add(loadButton);

		// The console goes in the SOUTH region and the scrolling canvas in the CENTER region, so
		// the canvas takes whatever space remains.
		getContentPane().add(controlPanel, java.awt.BorderLayout.SOUTH);

		canvasScroll.setBackground(Color.white);
		canvasScroll.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Canvas", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14), Color.black));
		canvasScroll.setViewportView(canvas);
		getContentPane().add(canvasScroll, java.awt.BorderLayout.CENTER);

		pack();
		// Constructing a DropTarget with this component installs it on the frame, so the object
		// does not have to be stored. Dropped files then reach drop below.
		new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
	}

	/**
	 * Builds a fresh canvas from a NetworkBuilder and does not touch the freeze, show or ID
	 * controls, unlike loadNetwork.
	 */
	final void loadModel(NetworkBuilder networkBuilder)
	{
		canvas = new NetworkPanel();
		// Adding to a JViewport replaces its current view, so the previous canvas is dropped from
		// the window.
		canvasScroll.getViewport().add(canvas);
		// Each load makes a new canvas, so it needs its own wheel listener, and listeners never
		// pile up on one panel.
		canvas.addMouseWheelListener(new FrameWheelRelay(this));
		pack();

		// This selection can fire layoutModeChanged, which acts only when canvas.nodeCount > 0.
		// The nodes are added afterwards and placed by the explicit layoutNodes call below, so
		// circleCount is set here to the one circle the combo shows.
		layoutCombo.setSelectedIndex(1);
		circleCount = 1;
		interactions = networkBuilder.getInteractions();

		// Both arrays are allocated before any interaction is added: one edge slot for each
		// interaction, and node slots from the builder's node count.
		canvas.edges = new Edge[interactions.size()];
		canvas.nodes = new Node[networkBuilder.getNodeCount()];
		{
			for (Interaction interaction : (LinkedList<Interaction>) interactions)
			{
				// Math.random() is in [0, 1), so the cast gives 0 to 49 and y falls between 105
				// and 154. For example, 0.5 gives 105 + 25 = 130.
				int y = 105 + (int) (50.0*Math.random());
				canvas.addInteraction(interaction, y);
			}
		}

		// This runs after pack() has laid out the frame, so canvas.getSize(), which layoutNodes
		// reads, is the size of the new canvas in the window.
		layoutNodes();


		// The canvas is started only after every node has its position.
		canvas.start();
	}

	/**
	 * Resets the controls first, while the old canvas is still current. Any of those changes that
	 * fires a handler therefore acts on the old canvas. That way a change to "1 Circle" or
	 * "Substrate" sets circleCount back to 1 and substrateFirst back to true before the new nodes
	 * are placed.
	 */
	private void loadNetwork(String path)
	{
		freezeCombo.setSelectedIndex(1);
		this.showCombo.setSelectedIndex(0);
		layoutCombo.setSelectedIndex(1);
		showIdCheck.setSelected(false);
		showCombo.setSelectedIndex(0);



		canvas = new NetworkPanel();
		// setViewportView swaps the new canvas in and drops the previous one from the scroll pane.
		canvasScroll.setViewportView(canvas);
		canvas.addMouseWheelListener(new FrameWheelRelay(this));
		pack();

		this.setTitle(" Network  " + path);
		// The reader supplies both the interaction list, through getRelations, and the node slot
		// count, through getCount, that are used below.
		ProjectFileReader projectFileReader = new ProjectFileReader(path);

		interactions = projectFileReader.getRelations();

		canvas.nodes = new Node[projectFileReader.getCount()];
		canvas.edges = new Edge[interactions.size()];
		{
			for (Interaction relation : (LinkedList<Interaction>) interactions)
			{
				int y = 105 + (int) (50.0*Math.random());
				canvas.addInteraction(relation, y);
			}
		}

		layoutNodes();
		canvas.start();
	}

	static void saveSif(LinkedList kinaseInteractions, File sifFile) throws IOException
	{
		// try-with-resources closes the writer even if an append throws. Opening a FileWriter on
		// an existing file empties it first, so a shorter export leaves no old lines behind.
		try (FileWriter writer = new FileWriter(sifFile))
		{
			{
				// The variable is declared outside the loop because the for statement's update
				// clause reads it after the body has assigned it.
				Interaction kinaseInteraction;
				// The update clause runs after the body, so each pass first fetches the next
				// element and then writes it as one SIF line. The line holds source name, the
				// relation type "phos" and target name, tab separated and ended by CRLF. An empty
				// list leaves an empty file.
				for (Iterator it = kinaseInteractions.iterator(); it.hasNext();
						writer.append(kinaseInteraction.getSourceName() + "\t" + "phos" + "\t" + kinaseInteraction.getTargetName() + "\r\n"))
				{
					kinaseInteraction = (Interaction) it.next();
				}

			}
			writer.flush();
		}
		// A failure is passed on, so exportActionPerformed reports it instead of a success.
	}

	// Places the nodes of the selected role on concentric circles, the rest at random inside the outer circle
	final void layoutNodes()
	{
		Dimension currentDim = canvas.getSize();
		double currentCenterX = currentDim.width / 2D;
		double currentCenterY = currentDim.height / 2D;

		// Gives each node of the chosen role a distinct slot index from 0 to total-1 and sets
		// angle = slot·2π/total. For total 4, slots 0, 1, 2 and 3 give angles 0, π/2, π and 3π/2,
		// and with y = cy + r·cos, slot 0 lies at (cx, cy + r). If no node has the role, total
		// stays 0 and no angle is ever computed.
		if(circleCount == 1)
		{
			// The circle's radius comes from the height only. For a height of 768 the radius is
			// 345.6, centred on the middle of the canvas.
			double radius = currentDim.height * 0.45;
			if(substrateFirst)
			{
				int total = 0;
				// Holds the slot indices 0 to total-1. The shuffle below randomises which node
				// gets which slot, so reloading the same network gives a different order around
				// the circle.
				ArrayList list = new ArrayList<Integer>();
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.Substrate)
					{
						list.add(total);
						total++;
					}
				}
				Collections.shuffle(list);
				int shuffleCounter = 0;

				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.Substrate)
					{
						double angle = Integer.valueOf((Integer) list.get(shuffleCounter++))*2D*Math.PI/(1D*total);
						tmpNode.x = currentCenterX + radius*Math.sin(angle);
						tmpNode.y = currentCenterY + radius*Math.cos(angle);
					}
					else
					{
						// Other nodes are spread evenly over the square that bounds the circle, so
						// they can land in its corners, outside the circle itself.
						tmpNode.x = (currentCenterX - radius) + 2D*radius*Math.random();
						tmpNode.y = (currentCenterY - radius) + 2D*radius*Math.random();
					}
				}
			}
			else
			{

				int total = 0;
				ArrayList list = new ArrayList<Integer>();
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.InputKinase || tmpNode.role == KinaseRole.Kinase)
					{
						list.add(total);
						total++;
					}
				}
				Collections.shuffle(list);
				int shuffleCounter = 0;

				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.InputKinase || tmpNode.role == KinaseRole.Kinase)
					{
						double angle = Integer.valueOf((Integer) list.get(shuffleCounter++))*2D*Math.PI/(1D*total);
						tmpNode.x = currentCenterX + radius*Math.sin(angle);
						tmpNode.y = currentCenterY + radius*Math.cos(angle);
					}
					else
					{
						tmpNode.x = (currentCenterX- radius) + 2D*radius*Math.random();
						tmpNode.y = (currentCenterY- radius) + 2D*radius*Math.random();
					}
				}
			}
		}
		else if(circleCount == 2)
		{
			int total = 0;
			// Splits the role's nodes across two rings in proportion to their radii, 0.45·h and
			// 0.40·h. This branch does not shuffle, so nodes take slots in array order.
			double circleRadius1 = currentDim.height * 0.45;
			double circleRadius2 = currentDim.height * 0.40;
			double radius = circleRadius1 + circleRadius2;
			if(substrateFirst)
			{
				ArrayList list = new ArrayList<Integer>();
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.Substrate)
					{
						list.add(total);
						total++;
					}
				}
				int shuffleCounter = 0;
				// Truncation sends the remainder to the inner ring. With h = 768 and total 10,
				// 10·345.6/652.8 = 5.29 gives 5 nodes outside and 5 inside. With total 1 the outer
				// count is 0, so the single node sits on the inner ring.
				int circle1Count = (int)(total * circleRadius1/radius);
				int circle2Count = total - circle1Count;
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.Substrate)
					{
						if(shuffleCounter < circle1Count)
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++))*2D*Math.PI/(1D*circle1Count);
							tmpNode.x = currentCenterX + circleRadius1*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius1*Math.cos(angle);
						}
						else
						{
							// Subtracting circle1Count restarts the slot numbering at 0 for the
							// inner ring. In the 10-node example, nodes 6 to 10 get slots 0 to 4,
							// spaced 2π/5 apart.
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle1Count))*2D*Math.PI/(1D*circle2Count);
							tmpNode.x = currentCenterX + circleRadius2*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius2*Math.cos(angle);
						}

					}
					else
					{
						// Non-matching nodes are scattered inside the square around the outer
						// ring, which has the largest radius.
						tmpNode.x = (currentCenterX- circleRadius1) + 2D*circleRadius1*Math.random();
						tmpNode.y = (currentCenterY- circleRadius1) + 2D*circleRadius1*Math.random();
					}
				}
			}
			else
			{
				ArrayList list = new ArrayList<Integer>();
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.InputKinase || tmpNode.role == KinaseRole.Kinase)
					{
						list.add(total);
						total++;
					}
				}
				int shuffleCounter = 0;
				// Same proportional split as the substrate branch, applied to nodes counted as
				// InputKinase or Kinase.
				int circle1Count = (int)(total * circleRadius1/radius);
				int circle2Count = total - circle1Count;
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.InputKinase || tmpNode.role == KinaseRole.Kinase)
					{
						if(shuffleCounter < circle1Count)
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++))*2D*Math.PI/(1D*circle1Count);
							tmpNode.x = currentCenterX + circleRadius1*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius1*Math.cos(angle);
						}
						else
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle1Count))*2D*Math.PI/(1D*circle2Count);
							tmpNode.x = currentCenterX + circleRadius2*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius2*Math.cos(angle);
						}
					}
					else
					{
						tmpNode.x = (currentCenterX- circleRadius1) + 2D*circleRadius1*Math.random();
						tmpNode.y = (currentCenterY- circleRadius1) + 2D*circleRadius1*Math.random();
					}
				}
			}
		}
		else if(circleCount == 3)
		{
			int total = 0;
			// Three rings at 0.45, 0.40 and 0.35 of the height, whose radii sum to 1.2·h. Each
			// count is truncated, and the last ring takes what is left.
			double circleRadius1 = currentDim.height * 0.45;
			double circleRadius2 = currentDim.height * 0.40;
			double circleRadius3 = currentDim.height * 0.35;
			double radius = circleRadius1 + circleRadius2 + circleRadius3;
			if(substrateFirst)
			{
				ArrayList list = new ArrayList<Integer>();
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.Substrate)
					{
						list.add(total);
						total++;
					}
				}
				int shuffleCounter = 0;
				// For total 10: 10·0.45/1.2 = 3.75 gives 3 and 10·0.40/1.2 = 3.33 gives 3, so the
				// innermost ring gets 10 − 6 = 4.
				int circle1Count = (int)(total * circleRadius1/radius);
				int circle2Count = (int)(total * circleRadius2/radius);
				int circle3Count = total - circle2Count - circle1Count;
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.Substrate)
					{
						if(shuffleCounter < circle1Count)
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++))*2D*Math.PI/(1D*circle1Count);
							tmpNode.x = currentCenterX + circleRadius1*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius1*Math.cos(angle);
						}
						else if(shuffleCounter < (circle2Count + circle1Count))
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle1Count))*2D*Math.PI/(1D*circle2Count);
							tmpNode.x = currentCenterX + circleRadius2*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius2*Math.cos(angle);
						}
						else
						{
							// Subtracting both earlier counts puts the first node of the innermost
							// ring at slot 0, with a spacing of 2π/circle3Count.
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle2Count-circle1Count))*2D*Math.PI/(1D*circle3Count);
							tmpNode.x = currentCenterX + circleRadius3*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius3*Math.cos(angle);
						}
					}
					else
					{
						tmpNode.x = (currentCenterX- circleRadius1) + 2D*circleRadius1*Math.random();
						tmpNode.y = (currentCenterY- circleRadius1) + 2D*circleRadius1*Math.random();
					}
				}
			}
			else
			{
				ArrayList list = new ArrayList<Integer>();
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.InputKinase || tmpNode.role == KinaseRole.Kinase)
					{
						list.add(total);
						total++;
					}
				}
				int shuffleCounter = 0;
				// The kinase branch splits its nodes across the three rings with the same
				// truncated proportions.
				int circle1Count = (int)(total * circleRadius1/radius);
				int circle2Count = (int)(total * circleRadius2/radius);
				int circle3Count = total - circle2Count - circle1Count;
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.InputKinase || tmpNode.role == KinaseRole.Kinase)
					{
						if(shuffleCounter < circle1Count)
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++))*2D*Math.PI/(1D*circle1Count);
							tmpNode.x = currentCenterX + circleRadius1*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius1*Math.cos(angle);
						}
						else if(shuffleCounter < (circle1Count + circle2Count))
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle1Count))*2D*Math.PI/(1D*circle2Count);
							tmpNode.x = currentCenterX + circleRadius2*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius2*Math.cos(angle);
						}
						else
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle2Count-circle1Count))*2D*Math.PI/(1D*circle3Count);
							tmpNode.x = currentCenterX + circleRadius3*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius3*Math.cos(angle);
						}
					}
					else
					{
						tmpNode.x = (currentCenterX- circleRadius1) + 2D*circleRadius1*Math.random();
						tmpNode.y = (currentCenterY- circleRadius1) + 2D*circleRadius1*Math.random();
					}
				}
			}
		}
		else if(circleCount == 4)
		{
			int total = 0;
			// Four rings at 0.45, 0.40, 0.35 and 0.30 of the height, whose radii sum to 1.5·h.
			double circleRadius1 = currentDim.height * 0.45;
			double circleRadius2 = currentDim.height * 0.40;
			double circleRadius3 = currentDim.height * 0.35;
			double circleRadius4 = currentDim.height * 0.30;
			double radius = circleRadius1 + circleRadius2 + circleRadius3 + circleRadius4;
			if(substrateFirst)
			{
				ArrayList list = new ArrayList<Integer>();
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.Substrate)
					{
						list.add(total);
						total++;
					}
				}
				int shuffleCounter = 0;
				// For total 11: 3.3 gives 3, 2.93 gives 2 and 2.57 gives 2, so the innermost ring
				// gets 11 − 7 = 4. Truncation always leaves the remainder on the innermost ring.
				int circle1Count = (int)(total * circleRadius1/radius);
				int circle2Count = (int)(total * circleRadius2/radius);
				int circle3Count = (int)(total * circleRadius3/radius);
				int circle4Count = total - circle3Count - circle2Count - circle1Count;

				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.Substrate)
					{
						if(shuffleCounter < circle1Count)
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++))*2D*Math.PI/(1D*circle1Count);
							tmpNode.x = currentCenterX + circleRadius1*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius1*Math.cos(angle);
						}
						else if(shuffleCounter < (circle1Count+circle2Count))
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle1Count))*2D*Math.PI/(1D*circle2Count);
							tmpNode.x = currentCenterX + circleRadius2*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius2*Math.cos(angle);
						}
						else if(shuffleCounter < (circle1Count+circle2Count+circle3Count))
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle2Count-circle1Count))*2D*Math.PI/(1D*circle3Count);
							tmpNode.x = currentCenterX + circleRadius3*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius3*Math.cos(angle);
						}
						else
						{
							// Subtracting the three earlier counts numbers the innermost ring's
							// slots from 0 to circle4Count-1.
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle3Count-circle2Count-circle1Count))*2D*Math.PI/(1D*circle4Count);
							tmpNode.x = currentCenterX + circleRadius4*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius4*Math.cos(angle);
						}
					}
					else
					{
						tmpNode.x = (currentCenterX- circleRadius1) + 2D*circleRadius1*Math.random();
						tmpNode.y = (currentCenterY- circleRadius1) + 2D*circleRadius1*Math.random();
					}
				}
			}
			else
			{
				ArrayList list = new ArrayList<Integer>();
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.InputKinase || tmpNode.role == KinaseRole.Kinase)
					{
						list.add(total);
						total++;
					}
				}
				int shuffleCounter = 0;
				// The kinase branch uses the same four-ring split as the substrate branch above.
				int circle1Count = (int)(total * circleRadius1/radius);
				int circle2Count = (int)(total * circleRadius2/radius);
				int circle3Count = (int)(total * circleRadius3/radius);
				int circle4Count = total - circle3Count - circle2Count - circle1Count;

				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.InputKinase || tmpNode.role == KinaseRole.Kinase)
					{
						if(shuffleCounter < circle1Count)
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++))*2D*Math.PI/(1D*circle1Count);
							tmpNode.x = currentCenterX + circleRadius1*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius1*Math.cos(angle);
						}
						else if(shuffleCounter < (circle1Count+circle2Count))
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle1Count))*2D*Math.PI/(1D*circle2Count);
							tmpNode.x = currentCenterX + circleRadius2*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius2*Math.cos(angle);
						}
						else if(shuffleCounter < (circle1Count+circle2Count+circle3Count))
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle2Count-circle1Count))*2D*Math.PI/(1D*circle3Count);
							tmpNode.x = currentCenterX + circleRadius3*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius3*Math.cos(angle);
						}
						else
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle3Count-circle2Count-circle1Count))*2D*Math.PI/(1D*circle4Count);
							tmpNode.x = currentCenterX + circleRadius4*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius4*Math.cos(angle);
						}
					}
					else
					{
						tmpNode.x = (currentCenterX- circleRadius1) + 2D*circleRadius1*Math.random();
						tmpNode.y = (currentCenterY- circleRadius1) + 2D*circleRadius1*Math.random();
					}
				}
			}
		}
		else if(circleCount == 5)
		{
			int total = 0;
			// Five rings from 0.45 down to 0.25 of the height, whose radii sum to 1.75·h.
			double circleRadius1 = currentDim.height * 0.45;
			double circleRadius2 = currentDim.height * 0.40;
			double circleRadius3 = currentDim.height * 0.35;
			double circleRadius4 = currentDim.height * 0.30;
			double circleRadius5 = currentDim.height * 0.25;
			double radius = circleRadius1 + circleRadius2 + circleRadius3 + circleRadius4 + circleRadius5;
			if(substrateFirst)
			{
				ArrayList list = new ArrayList<Integer>();
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.Substrate)
					{
						list.add(total);
						total++;
					}
				}
				int shuffleCounter = 0;
				// For total 9: 2.31 gives 2, 2.06 gives 2, 1.8 gives 1 and 1.54 gives 1, so the
				// innermost ring gets 9 − 6 = 3. With few nodes the outer counts can truncate to
				// 0, and the inner rings then take them.
				int circle1Count = (int)(total * circleRadius1/radius);
				int circle2Count = (int)(total * circleRadius2/radius);
				int circle3Count = (int)(total * circleRadius3/radius);
				int circle4Count = (int)(total * circleRadius4/radius);
				int circle5Count = total - circle2Count - circle1Count - circle3Count - circle4Count;

				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.Substrate)
					{
						if(shuffleCounter < circle1Count)
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++))*2D*Math.PI/(1D*circle1Count);
							tmpNode.x = currentCenterX + circleRadius1*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius1*Math.cos(angle);
						}
						else if(shuffleCounter < (circle1Count+circle2Count))
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle1Count))*2D*Math.PI/(1D*circle2Count);
							tmpNode.x = currentCenterX + circleRadius2*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius2*Math.cos(angle);
						}
						else if(shuffleCounter < (circle1Count+circle2Count+circle3Count))
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle2Count-circle1Count))*2D*Math.PI/(1D*circle3Count);
							tmpNode.x = currentCenterX + circleRadius3*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius3*Math.cos(angle);
						}
						else if(shuffleCounter < (circle1Count+circle2Count+circle3Count+circle4Count))
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle3Count-circle2Count-circle1Count))*2D*Math.PI/(1D*circle4Count);
							tmpNode.x = currentCenterX + circleRadius4*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius4*Math.cos(angle);
						}
						else
						{
							// Subtracting all four earlier counts restarts the slot numbering for
							// the innermost ring, with a spacing of 2π/circle5Count.
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle4Count-circle3Count-circle2Count-circle1Count))*2D*Math.PI/(1D*circle5Count);
							tmpNode.x = currentCenterX + circleRadius5*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius5*Math.cos(angle);
						}
					}
					else
					{
						tmpNode.x = (currentCenterX- circleRadius1) + 2D*circleRadius1*Math.random();
						tmpNode.y = (currentCenterY- circleRadius1) + 2D*circleRadius1*Math.random();
					}
				}
			}
			else
			{
				ArrayList list = new ArrayList<Integer>();
				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.InputKinase || tmpNode.role == KinaseRole.Kinase)
					{
						list.add(total);
						total++;
					}
				}
				int shuffleCounter = 0;
				// The kinase branch splits InputKinase and Kinase nodes across the five rings in
				// the same way.
				int circle1Count = (int)(total * circleRadius1/radius);
				int circle2Count = (int)(total * circleRadius2/radius);
				int circle3Count = (int)(total * circleRadius3/radius);
				int circle4Count = (int)(total * circleRadius4/radius);
				int circle5Count = total - circle2Count - circle1Count - circle3Count - circle4Count;

				for (int i = 0; i < canvas.nodeCount; i++)
				{
					Node tmpNode = canvas.nodes[i];
					if (tmpNode.role == KinaseRole.InputKinase || tmpNode.role == KinaseRole.Kinase)
					{
						if(shuffleCounter < circle1Count)
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++))*2D*Math.PI/(1D*circle1Count);
							tmpNode.x = currentCenterX + circleRadius1*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius1*Math.cos(angle);
						}
						else if(shuffleCounter < (circle1Count+circle2Count))
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle1Count))*2D*Math.PI/(1D*circle2Count);
							tmpNode.x = currentCenterX + circleRadius2*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius2*Math.cos(angle);
						}
						else if(shuffleCounter < (circle1Count+circle2Count+circle3Count))
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle2Count-circle1Count))*2D*Math.PI/(1D*circle3Count);
							tmpNode.x = currentCenterX + circleRadius3*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius3*Math.cos(angle);
						}
						else if(shuffleCounter < (circle1Count+circle2Count+circle3Count+circle4Count))
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle3Count-circle2Count-circle1Count))*2D*Math.PI/(1D*circle4Count);
							tmpNode.x = currentCenterX + circleRadius4*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius4*Math.cos(angle);
						}
						else
						{
							double angle = Integer.valueOf((Integer) list.get(shuffleCounter++-circle4Count-circle3Count-circle2Count-circle1Count))*2D*Math.PI/(1D*circle5Count);
							tmpNode.x = currentCenterX + circleRadius5*Math.sin(angle);
							tmpNode.y = currentCenterY + circleRadius5*Math.cos(angle);
						}
					}
					else
					{
						tmpNode.x = (currentCenterX- circleRadius1) + 2D*circleRadius1*Math.random();
						tmpNode.y = (currentCenterY- circleRadius1) + 2D*circleRadius1*Math.random();
					}
				}
			}

		}
		
		canvas.iterations = 1L;
		// laidOut is set even when circleCount matched no branch, so later wheel and freeze events
		// call layoutNodes again instead of scattering the nodes at random.
		laidOut = true;
	}

	/**
	 * Scatters every node over the whole canvas, 10 pixels in from each edge. For a width of 1000,
	 * x falls in [10, 990). circleCount is kept, so a later circle layout reuses it.
	 */
	final void randomizeLayout()
	{
		Dimension currentDim = canvas.getSize();
		for (int i = 0; i < canvas.nodeCount; i++)
		{
			Node tmpNode = canvas.nodes[i];
			tmpNode.x = 10D + (currentDim.width - 20)*Math.random();
			tmpNode.y = 10D + (currentDim.height - 20)*Math.random();
		}

		canvas.iterations = 1L;
		// Clearing laidOut makes a wheel zoom scatter the nodes again instead of forming circles.
		laidOut = false;
	}

	public void dragEnter(DropTargetDragEvent dtde)
	{
	}

	public void dragExit(DropTargetEvent dte)
	{
	}

	public void dragOver(DropTargetDragEvent dtde)
	{
	}

	public void dropActionChanged(DropTargetDragEvent dtde)
	{
	}

	/**
	 * Accepts only drops that carry a file list and loads the first file in it. Any other files in
	 * the drop are ignored.
	 */
	public void drop(DropTargetDropEvent event)
	{
		try
		{
			Transferable tr = event.getTransferable();
			if (event.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
			{
				// ACTION_COPY_OR_MOVE is the action the DropTarget was registered with.
				event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

				List fileList = (List) tr.getTransferData(DataFlavor.javaFileListFlavor);
				// The absolute path is passed on, so the window title set by loadNetwork shows the
				// full location.
				loadNetwork(((File) fileList.get(0)).getAbsolutePath());
				event.dropComplete(true);
				return;
			}
			// Drops of any other kind, such as plain text, are refused.
			event.rejectDrop();
			return;
		}
		catch (IOException ex)
		{
			// On a read or flavour failure the trace is printed and dropComplete is not called.
			ex.printStackTrace();
		}
		catch (UnsupportedFlavorException ex)
		{
			ex.printStackTrace();
		}
	}

	// Mouse wheel on the canvas: scale, then lay the nodes out again
	static void canvasWheelMoved(NetworkFrame frame, MouseWheelEvent event)
	{
		// A negative rotation, which is the wheel turned away from the user, enlarges the canvas,
		// and any other value, including 0, shrinks it.
		if (event.getWheelRotation() < 0)
		{
			frame.canvas.enlarge();
		}
		else
		{
			frame.canvas.shrink();
		}
		// Positions are then recomputed from the canvas's current size: circles if the last layout
		// was circular, otherwise fresh random positions.
		if (frame.laidOut)
		{
			frame.layoutNodes();
			return;
		}
		frame.randomizeLayout();
	}

	/**
	 * Reads the combo's current index instead of the event, so the deselect and select events that
	 * one change produces both set the same value.
	 */
	static void displayModeChanged(NetworkFrame frame, ItemEvent event)
	{
		int selectedIndex = frame.displayCombo.getSelectedIndex();
		if (selectedIndex == 0)
		{
			frame.canvas.useShapes = false;
		}
		else if (selectedIndex == 1)
		{
			frame.canvas.useShapes = true;
		}
		frame.canvas.repaint();
	}

	/**
	 * "None" and "All" change only the canvas filter and keep node positions and substrateFirst.
	 * "Substrate" and "Kinase" also switch which role sits on the circles, and redo the circles
	 * only if the current layout is circular.
	 */
	static void freezeModeChanged(NetworkFrame frame, ItemEvent event)
	{
		int selectedIndex = frame.freezeCombo.getSelectedIndex();
		if (selectedIndex == 0)
		{
			frame.canvas.filterMode = FilterMode.None;
		}
		else if (selectedIndex == 1)
		{
			frame.canvas.filterMode = FilterMode.Substrate;
			frame.substrateFirst = true;
			if (frame.laidOut)
			{
				frame.layoutNodes();
			}
		}
		else if (selectedIndex == 2)
		{
			frame.canvas.filterMode = FilterMode.Kinase;
			frame.substrateFirst = false;
			if (frame.laidOut)
			{
				frame.layoutNodes();
			}
		}
		else if (selectedIndex == 3)
		{
			frame.canvas.filterMode = FilterMode.All;
		}
		frame.canvas.repaint();
	}

	/**
	 * Maps the selected text to a ProjectScope by string comparison, so the labels given to
	 * showCombo's model in the constructor must match these strings exactly.
	 */
	static void showModeChanged(NetworkFrame frame, ItemEvent event)
	{
		if (frame.showCombo.getSelectedItem().equals("All"))
		{
			frame.canvas.viewMode = ProjectScope.All;
		}
		else if (frame.showCombo.getSelectedItem().equals("Input"))
		{
			frame.canvas.viewMode = ProjectScope.Input;
		}
		else if (frame.showCombo.getSelectedItem().equals("Pathway"))
		{
			frame.canvas.viewMode = ProjectScope.Pathway;
		}
		frame.canvas.repaint();
	}

	/**
	 * Does nothing while the canvas has no nodes, so a choice made before any load is not applied
	 * and circleCount keeps its value. "Random" leaves circleCount unchanged. Each circle entry
	 * sets the count and then lays the nodes out.
	 */
	static void layoutModeChanged(NetworkFrame frame, ItemEvent event)
	{
		if (frame.canvas.nodeCount > 0)
		{
			Object selectedItem = frame.layoutCombo.getSelectedItem();
			if (selectedItem.equals("Random"))
			{
				frame.randomizeLayout();
				return;
			}
			if (selectedItem.equals("1 Circle"))
			{
				frame.circleCount = 1;
				frame.layoutNodes();
				return;
			}
			if (selectedItem.equals("2 Circle"))
			{
				frame.circleCount = 2;
				frame.layoutNodes();
				return;
			}
			if (selectedItem.equals("3 Circle"))
			{
				frame.circleCount = 3;
				frame.layoutNodes();
				return;
			}
			if (selectedItem.equals("4 Circle"))
			{
				frame.circleCount = 4;
				frame.layoutNodes();
				return;
			}
			if (selectedItem.equals("5 Circle"))
			{
				frame.circleCount = 5;
				frame.layoutNodes();
			}
		}
	}

	/**
	 * Copies the tick state straight to the canvas label flag and redraws.
	 */
	static void showIdChanged(NetworkFrame frame, ItemEvent event)
	{
		frame.canvas.showLabels = frame.showIdCheck.isSelected();
		frame.canvas.repaint();
	}

	/**
	 * Copies the tick state to the canvas edge flag, so unticking hides the lines on the next
	 * repaint.
	 */
	static void showLineChanged(NetworkFrame frame, ItemEvent event)
	{
		frame.canvas.showEdges = frame.showLineCheck.isSelected();
		frame.canvas.repaint();
	}

	/**
	 * Does nothing without a loaded, non-empty interaction list. Otherwise it asks for a target
	 * file, adds the extension the chosen filter implies, asks before overwriting an existing
	 * file, and writes either an image through the canvas or a SIF text file.
	 */
	static void exportActionPerformed(NetworkFrame frame, ActionEvent event)
	{
		try
		{
			if (frame.interactions != null && frame.interactions.size() > 0)
			{
				JFileChooser chooser = new JFileChooser(AppConfig.lastPath);
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.addChoosableFileFilter(new ExtensionFileFilter("SIF", "Cytoscape network file (*.SIF)"));
				// The two TIFF filters share the extension and the "TIFF" prefix, so only their
				// full descriptions, compared below, tell 300 dpi from 600 dpi.
				chooser.addChoosableFileFilter(new ExtensionFileFilter("TIFF", "TIFF (*.TIFF 300dpi)"));
				chooser.addChoosableFileFilter(new ExtensionFileFilter("TIFF", "TIFF (*.TIFF 600dpi)"));
				chooser.addChoosableFileFilter(new ExtensionFileFilter("JPG", "JPG (*.JPG 72dpi)"));
				chooser.addChoosableFileFilter(new ExtensionFileFilter("PNG", "PNG (*.PNG 72dpi)"));
				if (chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION)
				{
					String path = chooser.getSelectedFile().getPath();
					if (chooser.getFileFilter().getDescription().startsWith("PNG"))
					{
						// The comparison is upper-cased, so "net.PNG" is kept as it is, while
						// "net" becomes "net.png".
						if (!path.toUpperCase().endsWith(".PNG"))
						{
							path = path + ".png";
						}
					}
					else if (chooser.getFileFilter().getDescription().startsWith("JPG"))
					{
						if (!path.toUpperCase().endsWith(".JPG"))
						{
							path = path + ".jpg";
						}
					}
					else if (chooser.getFileFilter().getDescription().startsWith("TIFF"))
					{
						if (!path.toUpperCase().endsWith(".TIFF"))
						{
							path = path + ".tiff";
						}
					}
					else if (chooser.getFileFilter().getDescription().startsWith("Cytoscape")
							&& !path.toUpperCase().endsWith(".SIF"))
					{
						path = path + ".sif";
					}
					File file = new File(path);
					// Starts at YES so that a file that did not exist is written without a prompt.
					// Only an existing file brings up the overwrite question.
					int choice = JOptionPane.YES_OPTION;
					if (!file.exists())
					{
						// An empty file is created before anything is written, which is why the
						// overwrite check above looks at existence first.
						file.createNewFile();
					}
					else
					{
						choice = JOptionPane.showConfirmDialog(frame,
								"Export file already exists.Would you like to overwrite it?", "Warning",
								JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null);
					}
					// Choosing NO, or closing the dialog, skips the write, the lastPath update and
					// the success message.
					if (choice == JOptionPane.YES_OPTION)
					{
						if (chooser.getFileFilter().getDescription().startsWith("PNG"))
						{
							frame.canvas.saveImage(path, "PNG");
						}
						else if (chooser.getFileFilter().getDescription().startsWith("JPG"))
						{
							frame.canvas.saveImage(path, "JPG");
						}
						else if (chooser.getFileFilter().getDescription().equals("TIFF (*.TIFF 600dpi)"))
						{
							frame.canvas.saveImage(path, "TIFF600dpi");
						}
						else if (chooser.getFileFilter().getDescription().equals("TIFF (*.TIFF 300dpi)"))
						{
							frame.canvas.saveImage(path, "TIFF300dpi");
						}
						else if (chooser.getFileFilter().getDescription().equals("Cytoscape network file (*.SIF)"))
						{
							saveSif(frame.interactions, file);
						}
						// The path is remembered only after a write that threw no exception, so
						// the next chooser opens where the last export went.
						AppConfig.lastPath = path;
						JOptionPane.showMessageDialog(frame, "Export to  " + path + "  successfully !");
					}
				}
			}
		}
		catch (IOException ex)
		{
			// Any IOException, whether from createNewFile, saveImage or saveSif, is logged and
			// shown to the user, and lastPath is not changed.
			Logger.getLogger(NetworkFrame.class.getName()).log(Level.SEVERE, null, ex);
			JOptionPane.showMessageDialog(frame, "Export failed: " + ex.getMessage(), "Export error", JOptionPane.ERROR_MESSAGE);
		}
	}

	static void loadActionPerformed(NetworkFrame frame, ActionEvent event)
	{
		// The chooser starts at AppConfig.lastPath, which is shared with export, and lists only
		// project files because the accept-all filter is turned off.
		JFileChooser chooser = new JFileChooser(AppConfig.lastPath);
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.addChoosableFileFilter(new ExtensionFileFilter("iGPS", "iGPS Project (*.iGPS)"));
		if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION)
		{
			String path = chooser.getSelectedFile().getPath();
			frame.loadNetwork(path);
			// lastPath is updated only after loadNetwork returns normally.
			AppConfig.lastPath = path;
		}
	}

	/**
	 * Replaced by each load. The handlers read frame.canvas on every call, so they always act on
	 * the panel that is currently shown.
	 */
	NetworkPanel canvas;
	/**
	 * Raw list whose elements are cast to Interaction wherever it is read.
	 */
	LinkedList interactions;
	private JPanel controlPanel;
	private JLabel displayLabel;
	/**
	 * The combos and check boxes that the handlers read are package-private, so the static methods
	 * can reach them through the frame. Labels and buttons stay private because nothing reads them
	 * after construction.
	 */
	JComboBox displayCombo;
	private JLabel layoutLabel;
	JComboBox layoutCombo;
	private JLabel freezeLabel;
	JComboBox freezeCombo;
	private JLabel showLabel;
	JComboBox showCombo;
	JCheckBox showLineCheck;
	JCheckBox showIdCheck;
	private JButton exportButton;
	private JButton loadButton;

}
