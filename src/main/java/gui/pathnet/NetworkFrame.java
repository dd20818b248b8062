/*
 * Shows a network of PhosphoInteraction pairs in a zoomable NetworkPanel and lets the user
 * rearrange, filter and export it. A network arrives from an InteractionNetworkBuilder through
 * loadNetwork, or from a project path through loadNetworkFile (load button or a file dropped on
 * the window). Both replace the canvas, size its node and edge arrays, add every interaction,
 * place the nodes with arrangeNodes and then call canvas.startLayout. Placement depends on shared
 * state: circleCount and substrateMode shape the concentric rings, and layoutDone records whether
 * the last placement was rings or random, so wheel zooms and freeze changes repeat the same kind.
 * Console controls set display flags on the current canvas and repaint it; the export button
 * writes a SIF text file or an image rendered by the canvas.
 */
package gui.pathnet;

import java.awt.BorderLayout;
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
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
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
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import gui.AppConfig;
import gui.ExtensionFileFilter;

/**
 * Frame that owns the canvas and the console controls; it is also its own drop-target listener,
 * and only drop does any work.
 */
class NetworkFrame extends JFrame implements DropTargetListener
{
	/**
	 * Replaced by a new instance on every load, and every handler reads this field, so handlers
	 * act on the latest network.
	 */
	NetworkPanel canvas;
	/**
	 * Raw list of PhosphoInteraction objects from the last load; null until a network is loaded,
	 * which the export handler checks before showing a save dialog.
	 */
	LinkedList interactions;
	/**
	 * Starting location of the next export chooser; empty until the first export is approved.
	 */
	String exportPath="";
	/**
	 * True after arrangeNodes and false after randomizePositions; wheel zooms and freeze changes
	 * read it to redo the same kind of placement.
	 */
	boolean layoutDone=false;
	/**
	 * When true, the ring slots go to Substrate nodes; otherwise they go to InputKinase and Kinase
	 * nodes. Either way, the remaining nodes are scattered inside the outer ring. Set by the
	 * freeze box.
	 */
	boolean substrateMode=true;
	/**
	 * Number of concentric rings used by arrangeNodes, 1 to 5 as set by the layout box; any other
	 * value makes arrangeNodes move no node.
	 */
	int circleCount=1;

	/**
	 * The canvas is created before initComponents because that method puts it into the scroll
	 * pane's viewport; the drop target then routes files dropped anywhere on the frame to drop.
	 */
	NetworkFrame()
	{
		setPreferredSize(new Dimension(1024, 768));
		canvas=new NetworkPanel();
		initComponents();		
		new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE,  this);
	}
	/**
	 * Shows the network held by builder. The new canvas goes into the viewport, and pack gives it
	 * the real size that arrangeNodes reads. The node array is sized from builder.getCount() and
	 * the edge array gets one slot per interaction.
	 */
	final void loadNetwork(InteractionNetworkBuilder builder)
	{		
		canvas=new NetworkPanel();
		scrollPane.getViewport().add(canvas);
		canvas.addMouseWheelListener(new WheelZoomListener(this));
		pack();
		layoutBox.setSelectedIndex(1);//cirlce layout
		// The new canvas has no nodes yet, so the selection above leaves circleCount alone.
		circleCount=1;
		
		interactions=builder.getInteractions();
		
		canvas.edges=new Edge[interactions.size()];
		canvas.nodes=new Node[builder.getCount()];
		
		// Each element is cast to PhosphoInteraction, so the builder's list must hold only that
		// type; any other element throws ClassCastException.
		for(Object o:interactions)
		{
			PhosphoInteraction p=(PhosphoInteraction)o;		
			// 105+(int)(50*random) yields a value from 105 to 154 inclusive, passed with each
			// interaction to the canvas.
			int dim=105+(int)(50*Math.random());
			canvas.addInteraction(p,dim);
		
		}
		arrangeNodes();
		canvas.startLayout();
		
	}
	
	/**
	 * Loads the project at path and shows it as loadNetwork does. It first sets the controls to
	 * their defaults: freeze on Substrate, show on All, layout on 1 Circle and Show ID off.
	 * ProjectReader supplies the interactions, and its protein count sizes the node array.
	 */
	private void loadNetworkFile(String path)
	{
		freezeBox.setSelectedIndex(1);
		showBox.setSelectedIndex(0);
		layoutBox.setSelectedIndex(1);
		showIdBox.setSelected(false);
		showBox.setSelectedIndex(0);
		canvas=new NetworkPanel();
		// setViewportView makes the new canvas the scroll pane's single view, so the previous
		// canvas is no longer displayed.
		scrollPane.setViewportView(canvas);
		
		canvas.addMouseWheelListener(new WheelZoomListener(this));

		// pack must come before arrangeNodes, which positions nodes from the canvas size.
		pack();
		setTitle(" Network  "+ path);
		ProjectReader reader=new ProjectReader(path);
		
		interactions=reader.getInteractions();
			
		canvas.nodes=new Node[reader.getProteinCount()];
		canvas.edges=new Edge[interactions.size()];
		for(Object o:interactions)
		{
			PhosphoInteraction p=(PhosphoInteraction)o;		
			int dim=105+(int)(50*Math.random());
			canvas.addInteraction(p,dim);
		
		}
		arrangeNodes();
		canvas.startLayout();
		
	}
	
	
	/**
	 * Writes one SIF line per interaction, overwriting the file. An IOException is passed to the
	 * caller, which reports it.
	 */
	static void exportSif(LinkedList interactions, File path) throws IOException
	{
		try (FileWriter writer=new FileWriter(path))
		{
			for(Object o:interactions)
			{
				PhosphoInteraction interaction=(PhosphoInteraction)o;
				// For an interaction between A and B the line is A, a tab, phos, a tab, B, then
				// CRLF.
				writer.append(interaction.getName1()+"\tphos\t"+interaction.getName2()+"\r\n");
			}
			writer.flush();
		}
	}
	

	/**
	 * Places nodes on one to five concentric rings centred on the canvas, outermost first, with
	 * radii of 0.45, 0.40, 0.35, 0.30 and 0.25 times the canvas height. Ring nodes are those of
	 * the type chosen by substrateMode. Every other node gets a uniform random point in the square
	 * of side twice the outer radius around the centre. An angle p puts a node at (cx + r sin p,
	 * cy + r cos p), so angle 0 sits straight below the centre in screen coordinates.
	 */
	final void arrangeNodes()
	{
		Dimension size=canvas.getSize();
		double screenW=size.width/2d;
		double screenH=size.height/2d;
		// One ring with a height of 700: the radius is 315, and with 4 ring nodes the slots fall
		// at angles 0, π/2, π and 3π/2.
		if(circleCount==1)
		{
			double radius=size.height*0.45;//半径 r
			if(substrateMode)
			{
				int count=0; //index
				ArrayList index=new ArrayList();
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.Substrate)//底物,均匀排布到圆周上
					{
						index.add(count);
						count++;
					}
				}
								
				// Shuffling the slot numbers rather than the nodes randomizes which node lands
				// where while keeping exactly one node per slot.
				Collections.shuffle(index);
				int j=0;			
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.Substrate)//底物,均匀排布到圆周上
					{
						// Slot k of count gives the angle 2πk/count, so neighbouring slots are an
						// equal arc apart.
						double p=(2*(int)index.get(j++)*Math.PI)/count;
						n.x= screenW+radius*Math.sin(p);
						n.y= screenH+radius*Math.cos(p);
					}
					else
					{
						
						// x and y each fall in [centre - radius, centre + radius), independently
						// of each other.
						n.x=screenW-radius+2*radius*Math.random();
						n.y=screenH-radius+2*radius*Math.random();
					}
					
				}
			}
			else //底物在里面,激酶在外面
			{
				// Same single ring, but with InputKinase and Kinase nodes on the circle and all
				// remaining nodes scattered.
				int count=0; //index
				ArrayList index=new ArrayList();
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.InputKinase || n.type==NodeType.Kinase)//激酶,均匀排布到圆周上
					{
						index.add(count);
						count++;
					}
				}
				Collections.shuffle(index);
				int j=0;
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.InputKinase || n.type==NodeType.Kinase)//激酶,均匀排布到圆周上
					{
						double p=(2*(int)index.get(j++)*Math.PI)/count;			
						n.x= screenW+radius*Math.sin(p);
						n.y= screenH+radius*Math.cos(p);
					}
					else
					{
						
						n.x=screenW-radius+2*radius*Math.random();
						n.y=screenH-radius+2*radius*Math.random();
					}
				}
			}
		}
		else if(circleCount==2)
		{
			// Two rings: 0.45/0.85 of the ring nodes, truncated, go to the outer ring and the rest
			// to the inner ring. The index list is not shuffled in this branch, so index.get(k) is
			// k and nodes take slots in array order. For 10 nodes the outer ring gets (int)5.29 =
			// 5 and the inner ring 5, each at angles 2πk/5.
			int count=0; //index
			
			double radius1=size.height*0.45;
			double radius2=size.height*0.4;
			double totalRadius=radius1+radius2;
			if(substrateMode)
			{
				ArrayList index=new ArrayList();
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.Substrate)//底物,均匀排布到圆周上
					{
						index.add(count);
						count++;
					}
				}
				
				int j=0;
				// The canvas height cancels out of this ratio, so the split depends only on the
				// node count and the fixed factors.
				int circle1Count=(int)(count*radius1/totalRadius);
				int circle2Count=(count-circle1Count);
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.Substrate)//底物,均匀排布到圆周上
					{
						if(j<circle1Count)
						{
							double p=(2*(int)index.get(j++)*Math.PI)/circle1Count;
							n.x= screenW+radius1*Math.sin(p);
							n.y= screenH+radius1*Math.cos(p);
						}
						else
						{
							// Subtracting circle1Count restarts the slot numbering at 0 for the
							// inner ring.
							double p=(2*(int)index.get(j++-circle1Count)*Math.PI)/circle2Count;
							n.x= screenW+radius2*Math.sin(p);//第二个圆圈上
							n.y= screenH+radius2*Math.cos(p);
						}
						
					}
					else
					{
						
						// Non-ring nodes are scattered over the outer ring's square, the same area
						// as in the one-ring case.
						n.x=screenW-radius1+2*radius1*Math.random();
						n.y=screenH-radius1+2*radius1*Math.random();
					}
					
				}
			}
			else //底物在里面,激酶在外面
			{
				// Kinase version of the two-ring split, with the same proportions and array-order
				// slots.
				ArrayList index=new ArrayList();
				
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.InputKinase || n.type==NodeType.Kinase)//激酶,均匀排布到圆周上
					{
						index.add(count);
						count++;
					}
				}
				
				int j=0;
				int circle1Count=(int)(count*radius1/totalRadius);
				int circle2Count=(count-circle1Count);
				
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.InputKinase || n.type==NodeType.Kinase)//激酶,均匀排布到圆周上
					{
						if(j<circle1Count)
						{
							double p=(2*(int)index.get(j++)*Math.PI)/circle1Count;
							n.x= screenW+radius1*Math.sin(p);
							n.y= screenH+radius1*Math.cos(p);
						}
						else
						{
							double p=(2*(int)index.get(j++-circle1Count)*Math.PI)/circle2Count;
							n.x= screenW+radius2*Math.sin(p);//第二个圆圈上
							n.y= screenH+radius2*Math.cos(p);
						}
				
					}
					else
					{
						
						n.x=screenW-radius1+2*radius1*Math.random();
						n.y=screenH-radius1+2*radius1*Math.random();
					}
				}
			}		
			
		}
		else if(circleCount==3)
		{
			// Three rings share a total radius of 1.2 times the height. The first two counts are
			// truncated shares, and the innermost ring takes whatever remains, so it can hold more
			// than its proportional share. For 10 nodes the counts are (int)3.75 = 3, (int)3.33 =
			// 3 and 10-6 = 4.
			int count=0; //index
			
			double radius1=size.height*0.45;
			double radius2=size.height*0.4;
			double radius3=size.height*0.35;
			double totalRadius=radius1+radius2+radius3;
			if(substrateMode)
			{
				ArrayList index=new ArrayList();
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.Substrate)//底物,均匀排布到圆周上
					{
						index.add(count);
						count++;
					}
				}
				
				int j=0;
				int circle1Count=(int)(count*radius1/totalRadius);
				int circle2Count=(int)(count*radius2/totalRadius);
				int circle3Count=(count-circle1Count-circle2Count);

				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.Substrate)//底物,均匀排布到圆周上
					{
						if(j<circle1Count)
						{
							double p=(2*(int)index.get(j++)*Math.PI)/circle1Count;
							n.x= screenW+radius1*Math.sin(p);
							n.y= screenH+radius1*Math.cos(p);
						}
						else if(j<circle1Count+circle2Count)
						{
							// Reached when j is past circle1Count but below
							// circle1Count+circle2Count, which selects the middle ring.
							double p=(2*((int)index.get(j++-circle1Count))*Math.PI)/circle2Count;
							n.x= screenW+radius2*Math.sin(p);//第二个圆圈上
							n.y= screenH+radius2*Math.cos(p);
						}
						else
						{
							// Offsetting by both earlier counts makes the innermost ring's slots
							// start at 0 as well.
							double p=(2*((int)index.get(j++-circle1Count-circle2Count))*Math.PI)/circle3Count;
							n.x= screenW+radius3*Math.sin(p);//第3个圆圈上
							n.y= screenH+radius3*Math.cos(p);
						}
					}
					else
					{
						
						n.x=screenW-radius1+2*radius1*Math.random();
						n.y=screenH-radius1+2*radius1*Math.random();
					}
				}
			}
			else //底物在里面,激酶在外面
			{
				// Same three-way split applied to InputKinase and Kinase nodes.
				ArrayList index=new ArrayList();
				
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.InputKinase || n.type==NodeType.Kinase)//激酶,均匀排布到圆周上
					{
						index.add(count);
						count++;
					}
				}
				
				int j=0;
				int circle1Count=(int)(count*radius1/totalRadius);
				int circle2Count=(int)(count*radius2/totalRadius);
				int circle3Count=(count-circle1Count-circle2Count);
				
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.InputKinase || n.type==NodeType.Kinase)//激酶,均匀排布到圆周上
					{
						if(j<circle1Count)
						{
							double p=(2*(int)index.get(j++)*Math.PI)/circle1Count;
							n.x= screenW+radius1*Math.sin(p);
							n.y= screenH+radius1*Math.cos(p);
						}
						else if(j<circle1Count+circle2Count)
						{
							double p=(2*((int)index.get(j++-circle1Count))*Math.PI)/circle2Count;
							n.x= screenW+radius2*Math.sin(p);//第二个圆圈上
							n.y= screenH+radius2*Math.cos(p);
						}
						else
						{
							double p=(2*((int)index.get(j++-circle1Count-circle2Count))*Math.PI)/circle3Count;
							n.x= screenW+radius3*Math.sin(p);//第3个圆圈上
							n.y= screenH+radius3*Math.cos(p);
						}
				
					}
					else
					{
						
						n.x=screenW-radius1+2*radius1*Math.random();
						n.y=screenH-radius1+2*radius1*Math.random();
					}
				}
			}		
		}
		else if(circleCount==4)
		{
			// Four rings with a total radius of 1.5 times the height. For 7 nodes the counts are
			// (int)2.1 = 2, (int)1.87 = 1 and (int)1.63 = 1, and the innermost ring takes the
			// remaining 3.
			int count=0; //index
			
			double radius1=size.height*0.45;
			double radius2=size.height*0.4;
			double radius3=size.height*0.35;
			double radius4=size.height*0.30;
			double totalRadius=radius1+radius2+radius3+radius4;
			if(substrateMode)
			{
				ArrayList index=new ArrayList();
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.Substrate)//底物,均匀排布到圆周上
					{
						index.add(count);
						count++;
					}
				}
				
				int j=0;
				int circle1Count=(int)(count*radius1/totalRadius);
				int circle2Count=(int)(count*radius2/totalRadius);
				int circle3Count=(int)(count*radius3/totalRadius);
				int circle4Count=(count-circle1Count-circle2Count-circle3Count);

				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.Substrate)//底物,均匀排布到圆周上
					{
						if(j<circle1Count)
						{
							double p=(2*(int)index.get(j++)*Math.PI)/circle1Count;
							n.x= screenW+radius1*Math.sin(p);
							n.y= screenH+radius1*Math.cos(p);
						}
						else if(j<circle1Count+circle2Count)
						{
							double p=(2*((int)index.get(j++-circle1Count))*Math.PI)/circle2Count;
							n.x= screenW+radius2*Math.sin(p);//第二个圆圈上
							n.y= screenH+radius2*Math.cos(p);
						}
						else if(j<circle1Count+circle2Count+circle3Count)
						{
							double p=(2*((int)index.get(j++-circle1Count-circle2Count))*Math.PI)/circle3Count;
							n.x= screenW+radius3*Math.sin(p);//第3个圆圈上
							n.y= screenH+radius3*Math.cos(p);
						}
						else
						{
							double p=(2*((int)index.get(j++-circle1Count-circle2Count-circle3Count))*Math.PI)/circle4Count;
							n.x= screenW+radius4*Math.sin(p);//第4个圆圈上
							n.y= screenH+radius4*Math.cos(p);
						}
					}
					else
					{
						
						n.x=screenW-radius1+2*radius1*Math.random();
						n.y=screenH-radius1+2*radius1*Math.random();
					}
				}
			}
			else //底物在里面,激酶在外面
			{
				// Kinase nodes get the same four-ring split.
				ArrayList index=new ArrayList();
				
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.InputKinase || n.type==NodeType.Kinase)//激酶,均匀排布到圆周上
					{
						index.add(count);
						count++;
					}
				}
				
				int j=0;
				int circle1Count=(int)(count*radius1/totalRadius);
				int circle2Count=(int)(count*radius2/totalRadius);
				int circle3Count=(int)(count*radius3/totalRadius);
				int circle4Count=(count-circle1Count-circle2Count-circle3Count);
				
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.InputKinase || n.type==NodeType.Kinase)//激酶,均匀排布到圆周上
					{
						if(j<circle1Count)
						{
							double p=(2*(int)index.get(j++)*Math.PI)/circle1Count;
							n.x= screenW+radius1*Math.sin(p);
							n.y= screenH+radius1*Math.cos(p);
						}
						else if(j<circle1Count+circle2Count)
						{
							double p=(2*((int)index.get(j++-circle1Count))*Math.PI)/circle2Count;
							n.x= screenW+radius2*Math.sin(p);//第二个圆圈上
							n.y= screenH+radius2*Math.cos(p);
						}
						else if(j<circle1Count+circle2Count+circle3Count)
						{
							double p=(2*((int)index.get(j++-circle1Count-circle2Count))*Math.PI)/circle3Count;
							n.x= screenW+radius3*Math.sin(p);//第3个圆圈上
							n.y= screenH+radius3*Math.cos(p);
						}
						else
						{
							double p=(2*((int)index.get(j++-circle1Count-circle2Count-circle3Count))*Math.PI)/circle4Count;
							n.x= screenW+radius4*Math.sin(p);//第4个圆圈上
							n.y= screenH+radius4*Math.cos(p);
						}
					}
					else
					{
						
						n.x=screenW-radius1+2*radius1*Math.random();
						n.y=screenH-radius1+2*radius1*Math.random();
					}
				}
			}		
		}
		else if(circleCount==5)
		{
			// Five rings with a total radius of 1.75 times the height. For 8 nodes the counts are
			// (int)2.06 = 2, (int)1.83 = 1, (int)1.6 = 1 and (int)1.37 = 1, and the innermost ring
			// gets 8-5 = 3.
			int count=0; //index
			
			double radius1=size.height*0.45;
			double radius2=size.height*0.4;
			double radius3=size.height*0.35;
			double radius4=size.height*0.30;
			double radius5=size.height*0.25;
			double totalRadius=radius1+radius2+radius3+radius4+radius5;
			if(substrateMode)
			{
				ArrayList index=new ArrayList();
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.Substrate)//底物,均匀排布到圆周上
					{
						index.add(count);
						count++;
					}
				}
				
				int j=0;
				int circle1Count=(int)(count*radius1/totalRadius);
				int circle2Count=(int)(count*radius2/totalRadius);
				int circle3Count=(int)(count*radius3/totalRadius);
				int circle4Count=(int)(count*radius4/totalRadius);
				int circle5Count=(count-circle1Count-circle2Count-circle3Count-circle4Count);

				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.Substrate)//底物,均匀排布到圆周上
					{
						if(j<circle1Count)
						{
							double p=(2*(int)index.get(j++)*Math.PI)/circle1Count;
							n.x= screenW+radius1*Math.sin(p);
							n.y= screenH+radius1*Math.cos(p);
						}
						else if(j<circle1Count+circle2Count)
						{
							double p=(2*((int)index.get(j++-circle1Count))*Math.PI)/circle2Count;
							n.x= screenW+radius2*Math.sin(p);//第二个圆圈上
							n.y= screenH+radius2*Math.cos(p);
						}
						else if(j<circle1Count+circle2Count+circle3Count)
						{
							double p=(2*((int)index.get(j++-circle1Count-circle2Count))*Math.PI)/circle3Count;
							n.x= screenW+radius3*Math.sin(p);//第3个圆圈上
							n.y= screenH+radius3*Math.cos(p);
						}
						else if(j<circle1Count+circle2Count+circle3Count+circle4Count)
						{
							double p=(2*((int)index.get(j++-circle1Count-circle2Count-circle3Count))*Math.PI)/circle4Count;
							n.x= screenW+radius4*Math.sin(p);//第4个圆圈上
							n.y= screenH+radius4*Math.cos(p);
						}
						else
						{
							double p=(2*((int)index.get(j++-circle1Count-circle2Count-circle3Count-circle4Count))*Math.PI)/circle5Count;
							n.x= screenW+radius5*Math.sin(p);//第5个圆圈上
							n.y= screenH+radius5*Math.cos(p);
						}
					}
					else
					{
						
						n.x=screenW-radius1+2*radius1*Math.random();
						n.y=screenH-radius1+2*radius1*Math.random();
					}
				}
			}
			else //底物在里面,激酶在外面
			{
				// Kinase nodes get the same five-ring split.
				ArrayList index=new ArrayList();
				
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.InputKinase || n.type==NodeType.Kinase)//激酶,均匀排布到圆周上
					{
						index.add(count);
						count++;
					}
				}
				
				int j=0;
				int circle1Count=(int)(count*radius1/totalRadius);
				int circle2Count=(int)(count*radius2/totalRadius);
				int circle3Count=(int)(count*radius3/totalRadius);
				int circle4Count=(int)(count*radius4/totalRadius);
				int circle5Count=(count-circle1Count-circle2Count-circle3Count-circle4Count);
				
				for(int i=0;i<canvas.nodeCount;i++)
				{
					Node n=canvas.nodes[i];
					if(n.type==NodeType.InputKinase || n.type==NodeType.Kinase)//激酶,均匀排布到圆周上
					{
						if(j<circle1Count)
						{
							double p=(2*(int)index.get(j++)*Math.PI)/circle1Count;
							n.x= screenW+radius1*Math.sin(p);
							n.y= screenH+radius1*Math.cos(p);
						}
						else if(j<circle1Count+circle2Count)
						{
							double p=(2*((int)index.get(j++-circle1Count))*Math.PI)/circle2Count;
							n.x= screenW+radius2*Math.sin(p);//第二个圆圈上
							n.y= screenH+radius2*Math.cos(p);
						}
						else if(j<circle1Count+circle2Count+circle3Count)
						{
							double p=(2*((int)index.get(j++-circle1Count-circle2Count))*Math.PI)/circle3Count;
							n.x= screenW+radius3*Math.sin(p);//第3个圆圈上
							n.y= screenH+radius3*Math.cos(p);
						}
						else if(j<circle1Count+circle2Count+circle3Count+circle4Count)
						{
							double p=(2*((int)index.get(j++-circle1Count-circle2Count-circle3Count))*Math.PI)/circle4Count;
							n.x= screenW+radius4*Math.sin(p);//第4个圆圈上
							n.y= screenH+radius4*Math.cos(p);
						}
						else
						{
							double p=(2*((int)index.get(j++-circle1Count-circle2Count-circle3Count-circle4Count))*Math.PI)/circle5Count;
							n.x= screenW+radius5*Math.sin(p);//第5个圆圈上
							n.y= screenH+radius5*Math.cos(p);
						}
				
					}
					else
					{
						
						n.x=screenW-radius1+2*radius1*Math.random();
						n.y=screenH-radius1+2*radius1*Math.random();
					}
				}
			}
		}
		// Runs after every branch, including when circleCount is outside 1 to 5 and no node moved,
		// so layoutDone becomes true in that case too.
		canvas.tick=1;
		layoutDone=true;
	}
	/**
	 * Scatters every node uniformly over the canvas with a 10-pixel margin on each side. On an 800
	 * by 600 canvas, x falls in [10, 790) and y in [10, 590). Clearing layoutDone makes a later
	 * wheel zoom scatter again rather than form rings.
	 */
	final void randomizePositions()
	{
		
		Dimension size=canvas.getSize();
		for(int i=0;i<canvas.nodeCount;i++)
		{
			Node n=canvas.nodes[i];
			n.x=10+(size.width-20)*Math.random();
			n.y=10+(size.height-20)*Math.random();			
		}
		canvas.tick=1;
		this.layoutDone=false;
	}

    /**
     * Drag feedback is not used; this callback and the next three exist only to satisfy
     * DropTargetListener and do nothing.
     */
    @Override
	public void dragEnter(DropTargetDragEvent dtde) {
    }

    @Override
	public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    @Override
	public void dragOver(DropTargetDragEvent dtde) {
    }

    @Override
	public void dragExit(DropTargetEvent dte) {
    }

    /**
     * Accepts only file-list drops, and any other kind of data is rejected. Failures while reading
     * the transfer data are printed to standard error.
     */
    @Override
	public void drop(DropTargetDropEvent dtde) {
        try {
            Transferable tr = dtde.getTransferable();
            
            if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) 
			{
                dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
                List li = (List) tr.getTransferData(DataFlavor.javaFileListFlavor);
				
				// Only the first file in the list is used, so dropping several files loads just
				// that one.
				loadNetworkFile(((File) li.get(0)).getAbsolutePath());					
				
                dtde.dropComplete(true);
               
            } else {
                dtde.rejectDrop();
            }
        } catch (IOException io) {
            io.printStackTrace();
        } catch (UnsupportedFlavorException e) {
            e.printStackTrace();
        }
    }

	// zooms the canvas and lays the nodes out again in the current mode
	void canvasMouseWheelMoved(MouseWheelEvent evt)
	{
		// A negative rotation, with the wheel turned away from the user, enlarges the canvas; zero
		// or positive rotation shrinks it.
		if(evt.getWheelRotation()<0)
		{
			canvas.enlarge();
		}
		else
		{
			canvas.shrink();
		}
		// After a ring layout the rings are rebuilt with the current circleCount and
		// substrateMode; after a random placement the nodes are scattered again.
		if(layoutDone)
		{
			arrangeNodes();
			return;
		}
		randomizePositions();
	}

	/**
	 * Index 0 of the display box (Normal) clears shapeNodes and index 1 (Mini) sets it, so the
	 * order of the model items matters.
	 */
	void displayBoxItemStateChanged(ItemEvent evt)
	{
		int selectedIndex=displayBox.getSelectedIndex();
		if(selectedIndex==0)
		{
			canvas.shapeNodes=false;
		}
		else if(selectedIndex==1)
		{
			canvas.shapeNodes=true;
		}
		canvas.repaint();
	}

	/**
	 * Maps the freeze items None, Substrate, Kinase and All, by index, to the canvas node filter.
	 * Substrate and Kinase also choose which node type arrangeNodes puts on the rings, and rebuild
	 * the rings at once only while a ring layout is active. None and All leave substrateMode as it
	 * was.
	 */
	void freezeBoxItemStateChanged(ItemEvent evt)
	{
		int selectedIndex=freezeBox.getSelectedIndex();
		if(selectedIndex==0)
		{
			canvas.nodeFilter=NodeFilter.None;
		}
		else if(selectedIndex==1)
		{
			canvas.nodeFilter=NodeFilter.Substrate;
			substrateMode=true;
			if(layoutDone)
			{
				arrangeNodes();
			}
		}
		else if(selectedIndex==2)
		{
			canvas.nodeFilter=NodeFilter.Kinase;
			substrateMode=false;
			if(layoutDone)
			{
				arrangeNodes();
			}
		}
		else if(selectedIndex==3)
		{
			canvas.nodeFilter=NodeFilter.All;
		}
		canvas.repaint();
	}

	void showBoxItemStateChanged(ItemEvent evt)
	{
		// Matches on item text, so these strings must stay identical to the showBox model entries.
		// An item with no match leaves canvas.viewMode unchanged.
		if(showBox.getSelectedItem().equals("All"))
		{
			canvas.viewMode=ViewScope.All;
		}
		else if(showBox.getSelectedItem().equals("Input"))
		{
			canvas.viewMode=ViewScope.Input;
		}
		else if(showBox.getSelectedItem().equals("Pathway"))
		{
			canvas.viewMode=ViewScope.Pathway;
		}
		canvas.repaint();
	}

	/**
	 * Ignored while the canvas has no nodes, so circleCount keeps its value then. Random scatters
	 * without changing circleCount; each n Circle item stores n and rebuilds the rings. Items are
	 * matched by text, so these strings must equal the layoutBox model entries.
	 */
	void layoutBoxItemStateChanged(ItemEvent evt)
	{
		if(canvas.nodeCount>0)
		{
			Object selectedItem=layoutBox.getSelectedItem();
			if(selectedItem.equals("Random"))
			{
				randomizePositions();
				return;
			}
			if(selectedItem.equals("1 Circle"))
			{
				circleCount=1;
				arrangeNodes();
				return;
			}
			if(selectedItem.equals("2 Circle"))
			{
				circleCount=2;
				arrangeNodes();
				return;
			}
			if(selectedItem.equals("3 Circle"))
			{
				circleCount=3;
				arrangeNodes();
				return;
			}
			if(selectedItem.equals("4 Circle"))
			{
				circleCount=4;
				arrangeNodes();
				return;
			}
			if(selectedItem.equals("5 Circle"))
			{
				circleCount=5;
				arrangeNodes();
			}
		}
	}

	void showIdBoxItemStateChanged(ItemEvent evt)
	{
		canvas.showDetails=showIdBox.isSelected();
		canvas.repaint();
	}

	void showLineBoxItemStateChanged(ItemEvent evt)
	{
		canvas.drawEdges=showLineBox.isSelected();
		canvas.repaint();
	}

	/**
	 * Saves the current network through a chooser offering SIF and image formats. Nothing happens
	 * when no network is loaded or the dialog is cancelled. The chosen filter decides both the
	 * extension appended and the writer used. An IOException raised inside is logged and reported
	 * in an error dialog.
	 */
	void exportButtonActionPerformed(ActionEvent evt)
	{
		try
		{
			if(interactions!=null && interactions.size()>0)
			{
				JFileChooser chooser=new JFileChooser(exportPath);
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.addChoosableFileFilter(new ExtensionFileFilter("SIF", "Cytoscape network file (*.SIF)"));
				// The two TIFF filters share one extension and differ only in description, which
				// is why the write step compares full descriptions.
				chooser.addChoosableFileFilter(new ExtensionFileFilter("TIFF", "TIFF (*.TIFF 300dpi)"));
				chooser.addChoosableFileFilter(new ExtensionFileFilter("TIFF", "TIFF (*.TIFF 600dpi)"));
				chooser.addChoosableFileFilter(new ExtensionFileFilter("JPG", "JPG (*.JPG 72dpi)"));
				chooser.addChoosableFileFilter(new ExtensionFileFilter("PNG", "PNG (*.PNG 72dpi)"));
				if(chooser.showSaveDialog(this)==JFileChooser.APPROVE_OPTION)
				{
					exportPath=chooser.getSelectedFile().getPath();
					// The extension is checked case-insensitively and appended only when missing:
					// with the PNG filter, chart becomes chart.png while CHART.PNG is kept as it
					// is.
					if(chooser.getFileFilter().getDescription().startsWith("PNG"))
					{
						if(!exportPath.toUpperCase().endsWith(".PNG"))
						{
							exportPath=exportPath+".png";
						}
					}
					else if(chooser.getFileFilter().getDescription().startsWith("JPG"))
					{
						if(!exportPath.toUpperCase().endsWith(".JPG"))
						{
							exportPath=exportPath+".jpg";
						}
					}
					else if(chooser.getFileFilter().getDescription().startsWith("TIFF"))
					{
						if(!exportPath.toUpperCase().endsWith(".TIFF"))
						{
							exportPath=exportPath+".tiff";
						}
					}
					else if(chooser.getFileFilter().getDescription().startsWith("Cytoscape")
							&& !exportPath.toUpperCase().endsWith(".SIF"))
					{
						exportPath=exportPath+".sif";
					}
					// A missing file is created first. An existing file needs the user's Yes; any
					// other answer, including closing the dialog, skips the export.
					File file=new File(exportPath);
					int option=JOptionPane.YES_OPTION;
					if(!file.exists())
					{
						file.createNewFile();
					}
					else
					{
						option=JOptionPane.showConfirmDialog(this,
								"Export file already exists.Would you like to overwrite it?", "Warning",
								JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null);
					}
					if(option==JOptionPane.YES_OPTION)
					{
						if(chooser.getFileFilter().getDescription().startsWith("PNG"))
						{
							canvas.exportImage(exportPath, "PNG");
						}
						else if(chooser.getFileFilter().getDescription().startsWith("JPG"))
						{
							canvas.exportImage(exportPath, "JPG");
						}
						else if(chooser.getFileFilter().getDescription().equals("TIFF (*.TIFF 600dpi)"))
						{
							// Both TIFF descriptions share the prefix TIFF, so exact matches pick
							// the format: the 600 dpi entry maps to TIFF600dpi and the 300 dpi
							// entry to TIFF300dpi.
							canvas.exportImage(exportPath, "TIFF600dpi");
						}
						else if(chooser.getFileFilter().getDescription().equals("TIFF (*.TIFF 300dpi)"))
						{
							canvas.exportImage(exportPath, "TIFF300dpi");
						}
						else if(chooser.getFileFilter().getDescription().equals("Cytoscape network file (*.SIF)"))
						{
							exportSif(interactions, file);
						}
						// Shown after every approved write, since the branches above cover each
						// filter the chooser offers and the all-files filter is disabled.
						JOptionPane.showMessageDialog(this, "Export to  "+exportPath+"  successfully !");
					}
				}
			}
		}
		catch (IOException ex)
		{
			Logger.getLogger(NetworkFrame.class.getName()).log(Level.SEVERE, null, ex);
			JOptionPane.showMessageDialog(this, "Export failed: " + ex.getMessage(), "Export error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Opens a chooser limited to EPN files, starting at AppConfig.lastProjectPath. The chosen path
	 * is stored there only after loadNetworkFile returns, so the next dialog opens from it.
	 */
	void loadButtonActionPerformed(ActionEvent evt)
	{
		JFileChooser chooser=new JFileChooser(AppConfig.lastProjectPath);
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.addChoosableFileFilter(new ExtensionFileFilter("EPN", "EPNdb Project (*.EPN)"));
		if(chooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION)
		{
			String path=chooser.getSelectedFile().getPath();
			loadNetworkFile(path);
			AppConfig.lastProjectPath=path;
		}
	}

	/**
	 * All these controls are created in initComponents, which the constructor runs before any
	 * listener is attached, so handlers can rely on them being non-null.
	 */
	private JButton exportButton;
    private JButton loadButton;
    private JScrollPane scrollPane;
	private JPanel consolePanel;
    private JLabel displayLabel;
    JComboBox displayBox;
    private JLabel freezeLabel;
    JComboBox freezeBox;
    private JLabel showLabel;
    JComboBox showBox;
    private JLabel layoutLabel;
    JComboBox layoutBox;
    JCheckBox showIdBox;
    JCheckBox showLineBox;

	/**
	 * Builds the console row along the bottom and the scrollable canvas in the centre, giving each
	 * control a listener object constructed with this frame. Handlers match the combo box items by
	 * index or by text, so the order and wording of the items must stay in step with those
	 * handlers.
	 */
	private void initComponents()
	{
        consolePanel = new JPanel();
        displayLabel = new JLabel();
        displayBox = new JComboBox();
        freezeLabel = new JLabel();
        freezeBox = new JComboBox();
        showLabel = new JLabel();
        showBox = new JComboBox();
        layoutLabel = new JLabel();
        layoutBox = new JComboBox();
        showIdBox = new JCheckBox();
        showLineBox = new JCheckBox();
        exportButton = new JButton();
        loadButton = new JButton();
        scrollPane = new JScrollPane();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(" PNC 1.0 - Phosphorylation Network Constructor ");
        setIconImage(AppConfig.iconImage);

        consolePanel.setBorder(BorderFactory.createTitledBorder(null, "Console", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14)));
        consolePanel.setPreferredSize(new Dimension(400, 80));
        consolePanel.setLayout(new BoxLayout(consolePanel, BoxLayout.LINE_AXIS));

        displayLabel.setFont(new Font("Arial", Font.BOLD, 12));
        displayLabel.setText("    Display model");
        consolePanel.add(displayLabel);

        displayBox.setModel(new DefaultComboBoxModel(new String[] { "Normal", "Mini" }));
        displayBox.setMaximumSize(new Dimension(Short.MAX_VALUE, 23));
        displayBox.setPreferredSize(new Dimension(80, 23));
        displayBox.addItemListener(new DisplayBoxListener(this));

        consolePanel.add(displayBox);

        freezeLabel.setFont(new Font("Arial", Font.BOLD, 12));
        freezeLabel.setText("    Freeze");
        consolePanel.add(freezeLabel);

		freezeBox.setModel(new DefaultComboBoxModel(new String[] { "None", "Substrate", "Kinase","All" }));
		// Selected before the listener is attached, so Substrate becomes the initial freeze choice
		// without firing an event, matching the initial true of substrateMode.
		freezeBox.setSelectedIndex(1);
        freezeBox.setMaximumSize(new Dimension(Short.MAX_VALUE, 23));
        freezeBox.setPreferredSize(new Dimension(100, 23));
		
        freezeBox.addItemListener(new FreezeBoxListener(this));

        consolePanel.add(freezeBox);

        showLabel.setFont(new Font("Arial", Font.BOLD, 12));
        showLabel.setText("    Show");
        consolePanel.add(showLabel);

        showBox.setModel(new DefaultComboBoxModel(new String[] { "All", "Input" }));
        showBox.setMaximumSize(new Dimension(Short.MAX_VALUE, 23));
        showBox.setPreferredSize(new Dimension(80, 23));
        showBox.addItemListener(new ShowBoxListener(this));
        consolePanel.add(showBox);

        layoutLabel.setFont(new Font("Arial", Font.BOLD, 12));
        layoutLabel.setText("    Layout");
        consolePanel.add(layoutLabel);

        // Item order matters: loadNetwork and loadNetworkFile select index 1, which is 1 Circle.
        layoutBox.setModel(new DefaultComboBoxModel(new String[] { "Random", "1 Circle", "2 Circle", "3 Circle", "4 Circle", "5 Circle" }));
        layoutBox.setMaximumSize(new Dimension(Short.MAX_VALUE, 23));
        layoutBox.setPreferredSize(new Dimension(80, 23));
		layoutBox.addItemListener(new LayoutBoxListener(this));
        consolePanel.add(layoutBox);

        showIdBox.setFont(new Font("Arial", Font.BOLD, 12));
        showIdBox.setText("Show ID");
        showIdBox.addItemListener(new ShowIdBoxListener(this));
        consolePanel.add(showIdBox);

        showLineBox.setFont(new Font("Arial", Font.BOLD, 12));
        // Checked before its listener is attached, so this default does not itself change
        // canvas.drawEdges.
        showLineBox.setSelected(true);
        showLineBox.setText("Show Line");
        showLineBox.addItemListener(new ShowLineBoxListener(this));
        consolePanel.add(showLineBox);

        exportButton.setFont(new Font("Arial", Font.BOLD, 12));
        exportButton.setText("Export image");
		exportButton.addActionListener(new ExportButtonListener(this));
        consolePanel.add(exportButton);

        loadButton.setFont(new Font("Arial", Font.BOLD, 12));
        loadButton.setText("Load EPNdb project");
		loadButton.addActionListener(new LoadButtonListener(this));
		
        consolePanel.add(loadButton);

        getContentPane().add(consolePanel, BorderLayout.SOUTH);

        scrollPane.setBackground(Color.white);
        scrollPane.setBorder(BorderFactory.createTitledBorder(null, "Canvas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14), Color.black));
		
		// The canvas made in the constructor is shown until a network load replaces it.
		scrollPane.setViewportView(canvas);

        getContentPane().add(scrollPane, BorderLayout.CENTER);

        pack();
		
    }
}
