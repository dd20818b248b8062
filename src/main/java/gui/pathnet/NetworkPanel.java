/*
 * Draws an interaction network and arranges it with a force-directed layout run on its own thread.
 * addInteraction fills the shared node and edge arrays, merging nodes that share a description;
 * startLayout then starts run, which keeps calling updateLayout to apply spring and repulsion
 * forces and repaint. updateLayout and paintNetwork are both synchronized on the panel, so a paint
 * or an image export never sees a half-moved layout. The mouse listeners read and change
 * selectedNode and the node flags directly, while exportImage, enlarge and shrink act on the
 * current layout.
 */
package gui.pathnet;

import gui.TiffOutput;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

final class NetworkPanel extends JPanel implements Runnable
{
  /**
   * When true, nodes are drawn as 10-pixel squares and circles with their labels beside them
   * instead of label-sized boxes.
   */
  boolean shapeNodes;
  int nodeCount;
  /**
   * Incremented by each updateLayout pass and capped at 1,000,000.
   */
  long tick;
  /**
   * nodeCount and edgeCount give how many leading slots of nodes and edges are in use; addNode and
   * addInteraction write at those indices with no bounds check, so both arrays must be allocated
   * large enough before interactions are added.
   */
  Node[] nodes;
  Edge[] edges;
  int edgeCount;
  /**
   * The layout thread; run keeps looping only while this field still refers to the thread running
   * it.
   */
  private Thread thread;
  boolean showDetails;
  boolean drawEdges;
  /**
   * Chooses what paintNetwork draws; updateLayout ignores it and keeps moving every active node.
   */
  ViewScope viewMode;
  /**
   * Set by PanelMouseListener between a left press and release, and moved by PanelMotionListener
   * while dragging.
   */
  Node selectedNode;
  /**
   * Read on every updateLayout pass to recompute the locked flag of each node.
   */
  NodeFilter nodeFilter;
  private Color selectedColor;
  private Color highlightColor;
  private Color defaultNodeColor;
  private Color substrateColor;
  private Color inputKinaseColor;
  private Color edgeColor;
  private Color weakEdgeColor;

  /**
   * Starts in the All view with edges shown and substrate nodes pinned; no layout runs until
   * startLayout is called.
   */
  NetworkPanel()
  {
    this.shapeNodes = false;
    this.tick = 1;
    this.drawEdges = true;
    this.viewMode = ViewScope.All;
    this.nodeFilter = NodeFilter.Substrate;
    this.selectedColor = Color.RED;
    this.highlightColor = Color.YELLOW;
    this.defaultNodeColor = new Color(170,255,255);
    this.substrateColor = Color.PINK;
    this.inputKinaseColor = Color.PINK;
    this.edgeColor = Color.DARK_GRAY;
    this.weakEdgeColor = Color.LIGHT_GRAY;
    setBackground(Color.white);
    addMouseListener(new PanelMouseListener(this));
    addMouseMotionListener(new PanelMotionListener(this));
    setLayout(new BorderLayout());
  }

  /**
   * Nodes are identified by description, not label: a repeated description returns the existing
   * index and adds nothing. A shared call can only switch inPathway on, so a node seen once in a
   * shared interaction stays in the pathway view.
   */
  private int addNode(String label, String description, NodeType type, boolean shared)
  {
    for(int i = 0; i < nodeCount; i++)
      if(nodes[i].description.equals(description))
      {
        if(shared)
          nodes[i].inPathway = shared;
        return i;
      }
    // new node at a random position inside the panel
    Node node = new Node();
    // If the panel has no size yet, width is 0 and x falls between -10 and 10; the bounds clamp in
    // updateLayout then moves it to the border.
    Dimension d = getSize();
    node.x = 10 + (d.width - 20) * Math.random();
    node.y = 10 + (d.height - 20) * Math.random();
    node.label = label;
    node.description = description;
    node.type = type;
    node.inPathway = shared;
    node.active = true;
    nodes[nodeCount] = node;
    return nodeCount++;
  }

  /**
   * Each call appends one edge even when the same pair was added before; edgeLength becomes the
   * spring rest length in updateLayout, and a kinase-sourced interaction gives a directed edge
   * drawn darker and with an arrowhead.
   */
  final void addInteraction(PhosphoInteraction interact, int edgeLength)
  {
    Edge edge = new Edge();
    edge.from = addNode(interact.getName1(),interact.getId1(),interact.getType1(),interact.isShared());
    edge.to = addNode(interact.getName2(),interact.getId2(),interact.getType2(),interact.isShared());
    edge.weight = edgeLength;
    edge.directed = interact.isKinaseSourced();
    edges[edgeCount++] = edge;
  }

  /**
   * One layout step, then a sleep of nodeCount milliseconds, so larger networks update less often;
   * an interrupt ends the loop.
   */
  public final void run()
  {
    Thread thisThread = Thread.currentThread();
    while(thread == thisThread)
    {
      updateLayout();
      try
      {
        Thread.sleep(nodeCount);
      }
      catch(InterruptedException ie)
      {
        break;
      }
    }
  }

  /**
   * The spring and repulsion passes only add to each node's dx and dy; the last pass applies them.
   * Synchronized with paintNetwork, so drawing waits for a full step.
   */
  private synchronized void updateLayout()
  {
  	// lock nodes according to the type filter
    for(int i = 0; i < nodeCount; i++)
    {
      Node node = nodes[i];
      // Locked nodes still gather forces but are not moved; the unlock done on mouse release lasts
      // only until this loop runs again.
      if(nodeFilter == NodeFilter.None)
      	node.locked = false;
      else if(nodeFilter == NodeFilter.Substrate)
        if(node.type == NodeType.Substrate)
          node.locked = true;
        else
          node.locked = false;
      else if(nodeFilter == NodeFilter.Kinase)
        if(node.type == NodeType.Kinase || node.type == NodeType.InputKinase)
          node.locked = true;
        else
          node.locked = false;
      else if(nodeFilter == NodeFilter.All)
        node.locked = true;
    }

    // pull edge connections toward their edge length
    for(int i = 0; i < edgeCount; i++)
    {
      Edge edge = edges[i];
      if(nodes[edge.from].active && nodes[edge.to].active)
      {
        double dx = nodes[edge.to].x - nodes[edge.from].x;
        double dy = nodes[edge.to].y - nodes[edge.from].y;
        double length = Math.sqrt(dx * dx + dy * dy);
        // Coincident ends would divide by zero; with dx and dy both 0 the offsets come out 0, so
        // such a pair gets no spring force.
        if(length == 0)
          length = .0001;
        // Each end moves a fifth of the gap between rest and actual length: rest 100 with ends 50
        // apart along x gives diff 50 / 250 = 0.2 and offsetX 10, pushing the ends 20 further
        // apart in total; an over-long edge gives a negative diff and pulls them together.
        double diff = (edges[i].weight - length) / (length * 5);
        double offsetX = diff * dx;
        double offsetY = diff * dy;
        nodes[edge.to].dx += offsetX;
        nodes[edge.to].dy += offsetY;
        nodes[edge.from].dx -= offsetX;
        nodes[edge.from].dy -= offsetY;
      }
    }

    // repel proximal nodes
    for(int i = 0; i < nodeCount; i++)
    {
      double deltaX = 0;
      double deltaY = 0;
      Node node1 = nodes[i];
      for(int j = 0; j < nodeCount; j++)
      {
        if(i == j)
          continue;
        Node node2 = nodes[j];
        if(!node1.active || !node2.active)
          continue;
        double dx = node1.x - node2.x;
        double dy = node1.y - node2.y;
        // Squared distance: the 10000 cutoff means only nodes within 100 pixels repel, and dx /
        // distance weights each neighbour by the inverse of its distance.
        double distance = dx * dx + dy * dy;
        if(distance == 0)
          continue;
        if(distance < 10000)
        {
          deltaX += dx / distance;
          deltaY += dy / distance;
        }
      }
      double dd = deltaX * deltaX + deltaY * deltaY;
      if(dd > 0)
      {
        // Scales the summed push to a fixed length of 2, so repulsion sets only a direction: a sum
        // of (0.03, 0.04) has length 0.05, dd 0.025, and adds (1.2, 1.6).
        dd = Math.sqrt(dd) / 2;
        node1.dx += deltaX / dd;
        node1.dy += deltaY / dd;
      }
    }

    // move unlocked nodes and constrain positions of nodes to panel bounds
    Dimension d = getSize();
    if(tick < 1000000)
      tick++;

    for(int i = 0; i < nodeCount; i++)
    {
      Node node = nodes[i];
      if(!node.locked)
      {
        // A node moves at most 5 pixels per axis per step, however much force it gathered.
        node.x += Math.max(-5,Math.min(5,node.dx));
        node.y += Math.max(-5,Math.min(5,node.dy));
      }

      // Keeps x 29 pixels and y 16 pixels inside the panel edges; locked nodes are clamped too.
      int border = 29;
      if (node.x < border) 
        node.x = border;
       
      else if (node.x > (d.width - border))
        node.x = d.width - border;

      if (node.y < 16)
        node.y = 16;
       
      else if (node.y > (d.height - 16))
        node.y = d.height - 16;

      // Halving the leftover displacement damps motion: a node with dx 8 moves 5 this step and
      // starts the next with 4 plus the new forces.
      node.dx /= 2;
      node.dy /= 2;
    }

    repaint();
  }

  /**
   * Each call starts a new thread and makes it the current one, so an earlier layout thread leaves
   * its loop after its current step.
   */
  final void startLayout()
  {
    thread = new Thread(this);
    thread.start();
  }

  /**
   * Inactive nodes are not drawn. Fill colour comes from the type, is overridden by highlight and
   * then by selection, so a selected node shows red even when highlighted.
   */
  private void drawNode(Graphics2D g2d, Node node)
  {
    // Outlines use a 2-pixel stroke; it is reset to 1 at the end because the same Graphics then
    // draws the next paint's edges.
    g2d.setStroke(new BasicStroke(2));

    if(node.active)
    {
      Font font = new Font("ARIAL",Font.BOLD,12);
      g2d.setFont(font);
      FontMetrics fm = g2d.getFontMetrics();
      int xCenter = (int)node.x;
      int yCenter = (int)node.y;

      if(node.type == NodeType.Substrate)
        g2d.setColor(substrateColor);
      else if(node.type == NodeType.InputKinase)
        g2d.setColor(inputKinaseColor);
      else
        g2d.setColor(defaultNodeColor);

      if(node.highlighted)
        g2d.setColor(highlightColor);

      if(node.selected)
        g2d.setColor(selectedColor);

      if(shapeNodes)
      {
        if(node.type == NodeType.Substrate)
        {
          g2d.fillRect(xCenter - 5,yCenter - 5,10,10);
          g2d.setColor(Color.black);
          g2d.drawRect(xCenter - 5,yCenter - 5,10,10);
        }
        else
        {
          g2d.fillOval(xCenter - 5,yCenter - 5,10,10);
          g2d.setColor(Color.black);
          g2d.drawOval(xCenter - 5,yCenter - 5,10,10);
        }

        if(showDetails)
        {
          g2d.setFont(new Font("ARIAL",Font.PLAIN,10));
          int offset = 5;
          if(node.type == NodeType.Substrate)
            offset = 5;
          g2d.drawString(node.label, xCenter + offset + 2, yCenter - 5 + g2d.getFontMetrics().getAscent());
        }
      }
      else
      {
        // Box size follows the bold label: text width plus 6 by font height plus 2; substrates get
        // a rectangle, other types an oval 8 pixels wider and taller.
        int nodeWidth = fm.stringWidth(node.label) + 6;
        int nodeHeight = fm.getHeight() + 2;
        if(node.type == NodeType.Substrate)
        {
          g2d.fillRect(xCenter - nodeWidth / 2 - 1,yCenter - nodeHeight / 2,nodeWidth,nodeHeight + 2);
          g2d.setColor(Color.black);
          g2d.drawRect(xCenter - nodeWidth / 2 - 1,yCenter - nodeHeight / 2,nodeWidth,nodeHeight + 2);
        }
        else
        {
          g2d.fillOval(xCenter - nodeWidth / 2 - 5,yCenter - nodeHeight / 2 - 3,nodeWidth + 8,nodeHeight + 8);
          g2d.setColor(Color.black);
          g2d.drawOval(xCenter - nodeWidth / 2 - 5,yCenter - nodeHeight / 2 - 3,nodeWidth + 8,nodeHeight + 8);
        }

        // Starts the text half its width left of the centre, so the label is centred on the node,
        // with the baseline placed via the font ascent.
        g2d.drawString(node.label, xCenter - (nodeWidth - 6) / 2, yCenter - (nodeHeight - 4) / 2 + fm.getAscent());

        if(showDetails)
        {
          g2d.setFont(new Font("ARIAL",Font.PLAIN,10));
          // The description starts just right of the shape; the oval reaches further out than the
          // rectangle, hence the larger offset.
          int offset = 6;
          if(node.type == NodeType.Substrate)
            offset = 3;
          g2d.drawString(node.description, xCenter + nodeWidth / 2 + offset, yCenter - nodeHeight / 2 + g2d.getFontMetrics().getAscent());
        }
      }
    }
    g2d.setStroke(new BasicStroke(1));
  }

  @Override
  public final void paint(Graphics g)
  {
    // Screen drawing gets antialiasing and dithering; exportImage sets the same hints on its own
    // image.
    super.paint(g);
    Graphics2D g2 = (Graphics2D)g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setRenderingHint(RenderingHints.KEY_DITHERING,RenderingHints.VALUE_DITHER_ENABLE);
    paintNetwork(g2);
  }

  /**
   * Fills the background itself so exported images are not left transparent, then draws edges
   * before nodes so nodes cover the line ends. All shows every edge with both ends active and
   * every node, Pathway only edges and nodes flagged inPathway, Input everything not of type
   * Kinase; with drawEdges false only nodes appear.
   */
  private synchronized void paintNetwork(Graphics2D g2d)
  {
    g2d.setColor(getBackground());
    g2d.fillRect(0,0,getWidth(),getHeight());

    if(viewMode == ViewScope.All)
    {
		// draw edges
      for(int i = 0; i < edgeCount; i++)
      {
        Edge edge = edges[i];
        if(nodes[edge.from].active && nodes[edge.to].active)
        {
          int xStart = (int)nodes[edge.from].x;
          int yStart = (int)nodes[edge.from].y;
          int xEnd = (int)nodes[edge.to].x;
          int yEnd = (int)nodes[edge.to].y;
          if(edge.directed)
            g2d.setColor(edgeColor);
          else
            g2d.setColor(weakEdgeColor);
          if(drawEdges)
          {
            g2d.drawLine(xStart,yStart,xEnd,yEnd);
            if(edge.directed)
              drawArrow(g2d,xEnd,yEnd,xStart,yStart);
          }
        }
      }

		// draw nodes
      for(int i = 0; i < nodeCount; i++) 
      {
        drawNode(g2d,nodes[i]);
      }
    }
    else if(viewMode == ViewScope.Pathway)
    {
		// draw edges
      for(int i = 0; i < edgeCount; i++)
      {
        Edge edge = edges[i];
        if(nodes[edge.from].active && nodes[edge.to].active && nodes[edge.from].inPathway && nodes[edge.to].inPathway)
        {
          int xStart = (int)nodes[edge.from].x;
          int yStart = (int)nodes[edge.from].y;
          int xEnd = (int)nodes[edge.to].x;
          int yEnd = (int)nodes[edge.to].y;
          if(edge.directed)
            g2d.setColor(edgeColor);
          else
            g2d.setColor(weakEdgeColor);
          if(drawEdges)
          {
            g2d.drawLine(xStart,yStart,xEnd,yEnd);
            if(edge.directed)
              drawArrow(g2d,xEnd,yEnd,xStart,yStart);
          }
        }
      }

		// draw nodes
      for(int i = 0; i < nodeCount; i++) 
      {
      	if(nodes[i].inPathway)
      		drawNode(g2d, nodes[i]);
      }
    }
    else if(viewMode == ViewScope.Input)
    {
		// draw edges
      for(int i = 0; i < edgeCount; i++)
      {
        Edge edge = edges[i];
        if(nodes[edge.from].active && nodes[edge.to].active && nodes[edge.from].type != NodeType.Kinase && nodes[edge.to].type != NodeType.Kinase)
        {
          int xStart = (int)nodes[edge.from].x;
          int yStart = (int)nodes[edge.from].y;
          int xEnd = (int)nodes[edge.to].x;
          int yEnd = (int)nodes[edge.to].y;
          if(edge.directed)
            g2d.setColor(edgeColor);
          else
            g2d.setColor(weakEdgeColor);
          if(drawEdges)
          {
            g2d.drawLine(xStart,yStart,xEnd,yEnd);
            if(edge.directed)
              drawArrow(g2d,xEnd,yEnd,xStart,yStart);
          }
        }
      }

		// draw nodes
      for(int i = 0; i < nodeCount; i++) 
      {
      	if(nodes[i].type != NodeType.Kinase)
      		drawNode(g2d, nodes[i]);
      }
    }
  }

  private void drawArrow(Graphics2D g2d, int x1, int y1, int x2, int y2)
  {
    // The same polygon is outlined and then filled in the current edge colour.
    g2d.drawPolygon(arrowHead(x1,y1,x2,y2,18,5,0.15));
    g2d.fillPolygon(arrowHead(x1,y1,x2,y2,18,5,0.15));
  }

  /**
   * Builds a notched head: the tip at the midpoint of the two points, flaps length pixels back
   * toward (x1,y1), and a notch length - 5 pixels back, which indents the base.
   */
  private Polygon arrowHead(int x1, int y1, int x2, int y2, int length, int width, double ratio)
  {
    int[] flapCenter = pointOnLine(x1,y1,(x1 + x2) / 2,(y1 + y2) / 2,length);
    int[] notch = pointOnLine(x1,y1,(x1 + x2) / 2,(y1 + y2) / 2,length - 5);

    // flap points on both sides of the shaft, perpendicular to it
    int centerX = flapCenter[0];
    int centerY = flapCenter[1];
    int tipX = (x1 + x2) / 2;
    int tipY = (y1 + y2) / 2;
    int[] flap = new int[4];
    // Flap offsets are the centre-to-tip vector turned a quarter and scaled by ratio: with length
    // 18 and ratio 0.15 each flap lies about 2.7 pixels off the shaft, truncated to whole pixels.
    int scaledX = (int)((tipX - centerX) * ratio + centerX);
    flap[0] = centerX + centerY - (int)((tipY - centerY) * ratio + centerY);
    flap[1] = centerY + scaledX - centerX;
    // Mirrors the first flap through the centre; subtraction binds before the shift, so this is
    // the centre-minus-flap gap doubled.
    flap[2] = flap[0] + (centerX - flap[0] << 1);
    flap[3] = flap[1] + (centerY - flap[1] << 1);

    Polygon polygon = new Polygon();
    polygon.addPoint(notch[0],notch[1]);
    polygon.addPoint(flap[0],flap[1]);
    polygon.addPoint((x1 + x2) / 2,(y1 + y2) / 2);
    polygon.addPoint(flap[2],flap[3]);
    polygon.addPoint(notch[0],notch[1]);
    return polygon;
  }

  /**
   * Returns the point separation pixels before (x2,y2) on the line from (x1,y1): from (0,0) to
   * (100,0) with separation 18 the proportion is 0.82, giving (82,0).
   */
  private static int[] pointOnLine(int x1, int y1, int x2, int y2, int separation)
  {
    int[] point = new int[2];
    double proportion = 1 - separation / Math.sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1)));
    point[0] = (int)(proportion * (x2 - x1)) + x1;
    point[1] = (int)(proportion * (y2 - y1)) + y1;
    return point;
  }

  final void exportImage(String fileName, String type) throws IOException
  {
    try
    {
      // Renders at the panel's current size; a zero-size panel makes the image constructor throw,
      // which is reported as an IOException.
      int width = getWidth();
      int height = getHeight();
      BufferedImage bufferedImage = new BufferedImage(width,height,BufferedImage.TYPE_4BYTE_ABGR);
      // JPEG stores no alpha channel, so JPG gets a three-byte image; other types keep ABGR.
      if(type.equals("JPG"))
        bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
      Graphics2D g2d = bufferedImage.createGraphics();
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
      g2d.setRenderingHint(RenderingHints.KEY_DITHERING,RenderingHints.VALUE_DITHER_ENABLE);
      paintNetwork(g2d);
      g2d.dispose();
      bufferedImage.flush();
      // The two TIFF type names pick the resolution passed to TiffOutput; any other type is handed
      // to ImageIO as a format name.
      if(type.equals("TIFF600dpi"))
        new TiffOutput(bufferedImage, fileName, 600);
      else if(type.equals("TIFF300dpi"))
        new TiffOutput(bufferedImage, fileName, 300);
      else
        ImageIO.write(bufferedImage,type,new File(fileName));
    }
    catch(Exception e)
    {
      // Passed on, so the caller reports the failure instead of a success.
      throw new IOException("Image Output Exception", e);
    }
  }

  /**
   * Grows the width by 20% and forces a 4:3 shape: 500 wide becomes 600 x 450, whatever the height
   * was.
   */
  final void enlarge()
  {
    int newWidth = (int)(getWidth() * 1.2);
    int newHeight = (int)(newWidth * (3.0 / 4.0));
    setSize(newWidth,newHeight);
    setPreferredSize(new Dimension(newWidth,newHeight));
    repaint();
  }

  /**
   * Shrinks by 20% only while wider than 200, so repeated calls stop once width reaches 200 or
   * less: 250 gives 200 x 150, which is then kept.
   */
  final void shrink()
  {
    if(getWidth() > 200)
    {
      int newWidth = (int)(getWidth() * 0.8);
      int newHeight = (int)(newWidth * (3.0 / 4.0));
      setSize(newWidth,newHeight);
      setPreferredSize(new Dimension(newWidth,newHeight));
      repaint();
    }
  }

}
