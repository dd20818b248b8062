package gui.igps;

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

/**
 * The network panel that shows the network as graph and allows to drag-and-drop
 * the network nodes, filter the network etc.
 *
 */
final class NetworkPanel extends JPanel implements Runnable {

    boolean useShapes = false;
    int nodeCount;
    long iterations = 1;
    /**
     * Only the first nodeCount and edgeCount slots are valid. Adding past an array's length
     * throws.
     */
    Node[] nodes;
    Edge[] edges;
    int edgeCount;
    private Thread layoutThread;
    boolean showLabels;
    boolean showEdges = true;
    ProjectScope viewMode = ProjectScope.All;
    Node selectedNode;
    FilterMode filterMode = FilterMode.Substrate;
    private Color markColor = Color.RED;
    private Color highlightColor = Color.YELLOW;
    private Color nodeColor = new Color(170, 255, 255);
    private Color substrateColor = Color.PINK;
    private Color inputKinaseColor = Color.PINK;
    private Color darkEdgeColor = Color.DARK_GRAY;
    private Color lightEdgeColor = Color.LIGHT_GRAY;

    NetworkPanel() {
        setBackground(Color.white);
        addMouseListener(new PanelMouseListener(this));
        addMouseMotionListener(new PanelMouseMotionListener(this));
        setLayout(new BorderLayout());
    }

    /**
     * Add a node to the network.
     * @param name the node name
     * @param id the node identifier
     * @param role the kinase role of the node
     * @param inPathway if in the pathway view
     * @return the internal node index as according to which it is retrieved
     */
    private int addNode(String name, String id, KinaseRole role, boolean inPathway) {
        //check first whether we have a node with given identifier already
        for (int i = 0; i < nodeCount; i++) {
            // Nodes are deduplicated by description, not by name, so two names with the
            // same id share one node.
            if (nodes[i].description.equals(id)) {
                //..yes, so now indicate whether this is in the pathway and then do not add another node
                if (inPathway) {
                    nodes[i].inPathway = inPathway;
                }
                return i;
            }
        }
        Node node = new Node();
        // Start at a random spot at least 10 px inside the current size; e.g. width 500 gives x
        // between 10 and 490. A panel not yet sized gives -10 to 10, which step then clamps.
        Dimension d = getSize();
        node.x = 10 + (d.width - 20) * Math.random();
        node.y = 10 + (d.height - 20) * Math.random();
        node.label = name;
        node.description = id;
        node.role = role;
        node.inPathway = inPathway;
        node.active = true;
        nodes[nodeCount] = node;
        // The index is returned before the increment, so the first node gets 0.
        return nodeCount++;
    }

    /**
     * Add an interaction as an edge to the network.
     * @param interaction the interaction to add
     * @param restLength the rest length in pixels of the edge
     */
    final void addInteraction(Interaction interaction, int restLength) {
        Edge e = new Edge();
        // Both endpoints go through addNode, so a partner already present reuses its existing
        // index.
        e.sourceIndex = addNode(interaction.getSourceName(), interaction.getSourceId(), interaction.getSourceRole(), interaction.isShared());
        e.targetIndex = addNode(interaction.getTargetName(), interaction.getTargetId(), interaction.getTargetRole(), interaction.isShared());
        e.restLength = restLength;

        // isKinaseSourced decides whether the edge is drawn dark with an arrow head or light without.
        e.isArrow = interaction.isKinaseSourced();
        edges[edgeCount++] = e;
    }

    /**
     * The animation loop, running until the layout thread is replaced.
     */
    public final void run() {
        // The loop ends once start assigns a new thread or the sleep is interrupted, so calling
        // start again retires the old loop.
        Thread me = Thread.currentThread();
        while (layoutThread == me) {
            step();
            try {
                // The pause grows with node count: 50 nodes wait 50 ms per step, and an empty
                // graph sleeps 0 ms.
                Thread.sleep(nodeCount);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    /**
     * Do the nitty-gritty physics to move the nodes along the edges, and
     * repulse all the nodes.
     */
    private synchronized void step() {
        // Synchronized with drawGraph, so a paint or a saved image never sees positions halfway
        // through a step. locked is recomputed from the filter mode on every step, overriding any
        // value set elsewhere; locked nodes keep their position.
        for (int i = 0; i < nodeCount; i++) {
            Node n1 = nodes[i];
            if (filterMode == FilterMode.None) {
                n1.locked = false;
            } else if (filterMode == FilterMode.Substrate) {
                if (n1.role == KinaseRole.Substrate) {
                    n1.locked = true;
                } else {
                    n1.locked = false;
                }
            } else if (filterMode == FilterMode.Kinase) {
                if ((n1.role != KinaseRole.Kinase) && (n1.role != KinaseRole.InputKinase)) {
                    n1.locked = false;
                } else {
                    n1.locked = true;
                }
            } else if (filterMode == FilterMode.All) {
                n1.locked = true;
            }

        }
        // Springs pull or push each edge's ends toward restLength. E.g. rest 100 and length 50
        // give f = 50/250 = 0.2, moving the target away by 0.2 of the vector and the source the
        // same amount the other way.
        for (int i = 0; i < edgeCount; i++) {
            Edge e = edges[i];
            if (nodes[e.sourceIndex].active && nodes[e.targetIndex].active) {
                double vx = nodes[e.targetIndex].x - nodes[e.sourceIndex].x;
                double vy = nodes[e.targetIndex].y - nodes[e.sourceIndex].y;
                double len = Math.sqrt(vx * vx + vy * vy);
                // Coincident ends would divide by zero. The tiny length keeps f finite but very
                // large; the 5 px move limit below bounds it.
                if (len == 0) {
                    len = 0.0001;
                }
                double f = (edges[i].restLength - len) / (len * 5);
                double dx = f * vx;
                double dy = f * vy;
                nodes[e.targetIndex].dx += dx;
                nodes[e.targetIndex].dy += dy;
                nodes[e.sourceIndex].dx += -dx;
                nodes[e.sourceIndex].dy += -dy;
            }
        }

        // Every other node within 100 px (squared distance below 10000) pushes this one. Dividing
        // the vector by the squared distance gives a push that falls off as 1/distance.
        for (int i = 0; i < nodeCount; i++) {
            Node n1 = nodes[i];
            double dx = 0;
            double dy = 0;
            for (int j = 0; j < nodeCount; j++) {
                if (i == j) {
                    continue;
                }
                Node n2 = nodes[j];
                if (n1.active && n2.active) {
                    double vx = n1.x - n2.x;
                    double vy = n1.y - n2.y;
                    double len = vx * vx + vy * vy;
                    // Coincident nodes exert no push on each other.
                    if (len == 0) {
                        continue;
                    } else if (len < 10000) {
                        dx += vx / len;
                        dy += vy / len;
                    }
                }
            }
            // The summed push is rescaled to length 2 whatever its size; e.g. (0.03, 0.04) has
            // length 0.05, so dlen is 0.025 and (1.2, 1.6) is added.
            double dlen = dx * dx + dy * dy;
            if (dlen > 0) {
                dlen = Math.sqrt(dlen) / 2;
                n1.dx += dx / dlen;
                n1.dy += dy / dlen;
            }
        }

        Dimension d = getSize();

        // The counter stops growing at one million.
        if (iterations < 1000000) {
            iterations++;
        }

        for (int i = 0; i < nodeCount; i++) {
            Node n = nodes[i];
            // Only unlocked nodes move, by at most 5 px per axis per step.
            if (!n.locked) {
                n.x += Math.max(-5, Math.min(5, n.dx));
                n.y += Math.max(-5, Math.min(5,
                    n.dy));
            }
            // Centres are kept 29 px from the sides and 16 px from top and bottom, locked nodes
            // included.
            if (n.x < 29) {
                n.x = 29;
            } else if (n.x > d.width - 29) {
                n.x = d.width - 29;
            }
            if (n.y < 16) {
                n.y = 16;
            } else if (n.y
                > d.height - 16) {
                n.y = d.height - 16;
            }
            // Halving the leftover displacement damps motion so the layout settles.
            n.dx /= 2;
            n.dy /= 2;
        }
        repaint();
    }

    /**
     * Start the animation thread.
     */
    final void start() {
        layoutThread = new Thread(this);
        layoutThread.start();
    }

    /**
     * Draw a node.
     * @param newGraphics the canvas to draw on
     * @param n the node to draw
     */
    private void drawNode(Graphics2D newGraphics, Node n) {
        Graphics2D g = newGraphics;
        newGraphics.setStroke(new BasicStroke(2));
        // Only nodes with active set are drawn. The 2 px outline stroke is set back to 1 px
        // at the end.
        if (n.active) {
            g.setFont(new Font("ARIAL", Font.BOLD, 12));
            FontMetrics fm = g.getFontMetrics();
            int centerX = (int) n.x;
            int centerY = (int) n.y;
            if (n.role == KinaseRole.Substrate) {
                g.setColor(substrateColor);
            } else if (n.role == KinaseRole.InputKinase) {
                g.setColor(inputKinaseColor);
            } else {
                g.setColor(nodeColor);
            }
            // Colour precedence: selected beats highlighted, which beats the role colour.
            if (n.highlighted) {
                g.setColor(highlightColor);
            }
            if (n.selected) {
                g.setColor(markColor);
            }
            // Shape mode draws a 10 px square for substrates and a circle otherwise, with the
            // accession to the right only when labels are on.
            if (useShapes) {
                if (n.role == KinaseRole.Substrate) {
                    g.fillRect(centerX - 5, centerY - 5, 10, 10);
                    g.setColor(Color.black);
                    g.drawRect(centerX - 5, centerY - 5, 10, 10);
                } else {
                    g.fillOval(centerX - 5, centerY - 5, 10, 10);
                    g.setColor(Color.black);
                    g.drawOval(centerX - 5, centerY - 5, 10, 10);
                }
                if (showLabels) {
                    g.setFont(new Font("ARIAL", Font.PLAIN, 10));
                    if ((n.role != KinaseRole.Substrate)) {
                        g.drawString(n.label, centerX + 5 + 2, centerY - 5 + g.getFontMetrics().getAscent());
                    } else {
                        g.drawString(n.label, centerX + 5 + 2, centerY - 5 + g.getFontMetrics().getAscent());
                    }
                }
            } else {
                // Label mode sizes the shape to the accession text, 6 px wider and 2 px taller;
                // ovals are 8 px larger again each way.
                int labelWidth = fm.stringWidth(n.label) + 6;
                int labelHeight = fm.getHeight() + 2;
                if (n.role == KinaseRole.Substrate) {
                    g.fillRect(centerX - labelWidth / 2 -
                        1, centerY - labelHeight / 2, labelWidth,
                        labelHeight + 2);
                    g.setColor(Color.black);
                    g.drawRect(centerX - labelWidth / 2 -
                        1, centerY - labelHeight / 2, labelWidth,
                        labelHeight + 2);
                } else {
                    g.fillOval(centerX - labelWidth / 2 - 5, centerY - labelHeight / 2 -
                        3, labelWidth + 8,
                        labelHeight + 8);
                    g.setColor(Color.black);
                    g.drawOval(centerX - labelWidth / 2 - 5, centerY - labelHeight / 2 -
                        3, labelWidth + 8,
                        labelHeight + 8);
                }
                // The accession is centred on the node. With labels on, the description goes to
                // the right of the shape.
                g.drawString(n.label, centerX - (labelWidth - 6) / 2,
                    centerY - (labelHeight - 4) / 2 + fm.getAscent());
                if (showLabels) {
                    g.setFont(new Font("ARIAL", Font.PLAIN, 10));
                    if (n.role == KinaseRole.Substrate) {
                        g.drawString(n.description, centerX + labelWidth / 2 + 3, centerY - labelHeight / 2 + g.getFontMetrics().getAscent());
                    } else {
                        g.drawString(n.description, centerX + labelWidth / 2 + 6, centerY - labelHeight / 2 + g.getFontMetrics().getAscent());
                    }
                }
            }
        }
        newGraphics.setStroke(new BasicStroke(1));
    }

    /**
     * The main drawing method.
     * @param newScreenGraphics The graphics canvas to draw on.
     */
    @Override
    public final void paint(Graphics newScreenGraphics) {
        super.paint(newScreenGraphics);
        Graphics2D g2d = (Graphics2D) newScreenGraphics;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
        drawGraph(g2d);
    }

    /**
     * Draw the graph on the panel.
     * @param newGraphics the graphics object to draw on
     */
    private synchronized void drawGraph(Graphics2D newGraphics) {
        Graphics2D g = newGraphics;
        // Clearing to the background comes first; saveImage relies on it, since a new image
        // otherwise starts transparent or black.
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        // Each view draws edges before nodes so node shapes cover line ends. All shows every
        // active node.
        if (viewMode == ProjectScope.All) {
            for (int i = 0; i < edgeCount; i++) {
                Edge e = edges[i];
                if (nodes[e.sourceIndex].active && nodes[e.targetIndex].active) {                    
                    int a = (int) nodes[e.sourceIndex].x;
                    int b = (int) nodes[e.sourceIndex].y;
                    int c = (int) nodes[e.targetIndex].x;
                    int d = (int) nodes[e.targetIndex].y;
                    if (e.isArrow) {
                        g.setColor(darkEdgeColor);
                    } else {
                        g.setColor(lightEdgeColor);
                    }
                    if (showEdges) {
                        g.drawLine(a, b, c, d);
                        if (e.isArrow) {
                            // Arguments are swapped: with the target as start, the head's tip sits
                            // at the line's midpoint and points toward the source node.
                            drawArrow(g, c, d, a, b);
                        }
                    }
                }
            }
            for (int i = 0; i < nodeCount; i++) {
                drawNode(g, nodes[i]);
            }
        } else if (viewMode == ProjectScope.Pathway) {
            for (int i = 0; i < edgeCount; i++) {
                Edge e = edges[i];
                if (nodes[e.sourceIndex].active && nodes[e.targetIndex].active) {
                    if (nodes[e.sourceIndex].inPathway && nodes[e.targetIndex].inPathway) {
                        int a = (int) nodes[e.sourceIndex].x;
                        int b = (int) nodes[e.sourceIndex].y;
                        int c = (int) nodes[e.targetIndex].x;
                        int d = (int) nodes[e.targetIndex].y;
                        if (e.isArrow) {
                            g.setColor(darkEdgeColor);
                        } else {
                            g.setColor(lightEdgeColor);
                        }
                        if (showEdges) {
                            g.drawLine(a, b, c, d);
                            if (e.isArrow) {
                                drawArrow(g, c, d, a, b);
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < nodeCount; i++) {
                if (nodes[i].inPathway) {
                    drawNode(g, nodes[i]);
                }
            }
        } else if (viewMode == ProjectScope.Input) {
            for (int i = 0; i < edgeCount; i++) {
                Edge e = edges[i];
                if (nodes[e.sourceIndex].active && nodes[e.targetIndex].active) {
                    if ((nodes[e.sourceIndex].role != KinaseRole.Kinase) && (nodes[e.targetIndex].role != KinaseRole.Kinase)) {
                        int a = (int) nodes[e.sourceIndex].x;
                        int b = (int) nodes[e.sourceIndex].y;
                        int c = (int) nodes[e.targetIndex].x;
                        int d = (int) nodes[e.targetIndex].y;
                        if (e.isArrow) {
                            g.setColor(darkEdgeColor);
                        } else {
                            g.setColor(lightEdgeColor);
                        }
                        if (showEdges) {
                            g.drawLine(a, b, c, d);
                            if (e.isArrow) {
                                drawArrow(g, c, d, a, b);
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < nodeCount; i++) {
                if (nodes[i].role != KinaseRole.Kinase) {
                    drawNode(g, nodes[i]);
                }
            }
        }

    }

    /**
     * Draw the interaction arrow.
     * @param g2 the graphics canvas
     * @param startX start horizontal coordinate
     * @param startY start vertical coordinate
     * @param endX end horizontal coordinate
     * @param endY end vertical coordinate
     */
    private void drawArrow(Graphics2D g2, int startX, int startY, int endX, int endY) {
        int arrowLength = 18;//the whole head size. increase to "enlarge" the head
        int arrowWidth = 5; //depth of the notch at the back of the head
        double arrowIndent = 0.15; //half-width of the head relative to its length
        g2.drawPolygon(arrowPolygon(startX, startY, endX, endY, arrowLength, arrowWidth, arrowIndent));
        g2.fillPolygon(arrowPolygon(startX, startY, endX, endY, arrowLength, arrowWidth, arrowIndent));
    }

    /**
     * Build the arrow head polygon, its tip at the middle of the line.
     * @param x1 start horizontal coordinate
     * @param y1 start vertical coordinate
     * @param x2 end horizontal coordinate
     * @param y2 end vertical coordinate
     * @param arrowLength the whole head size. increase to "enlarge" the head
     * @param arrowWidth depth of the notch at the back of the head
     * @param arrowIndent half-width of the head relative to its length
     * @return the arrow head polygon
     */
    private Polygon arrowPolygon(int x1, int y1, int x2, int y2, int arrowLength,
        int arrowWidth, double arrowIndent) {
        // The head base is 18 px from the midpoint toward the start, and the notch point 13 px
        // (length minus width). E.g. start (0,0), end (100,0) give tip (50,0), base (32,0) and
        // notch (37,0).
        int[] arrowPoint = shortenPoint(x1, y1, (x1 + x2) / 2, (y1 + y2) / 2,
            arrowLength);
        int[] arrowPoint2 = shortenPoint(x1, y1, (x1 + x2) / 2, (y1 + y2) / 2,
            arrowLength - arrowWidth);
        //the side corners: the scaled direction to the tip, turned by 90 degrees around the head's base
        int indentX = (int) (((x1 + x2) / 2 - arrowPoint[0]) * arrowIndent + arrowPoint[0]);
        int indentY = (int) (((y1 + y2) / 2 - arrowPoint[1]) * arrowIndent + arrowPoint[1]);
        // E.g. base (32,0) and indent (34,0) give corners (32,2) and (32,-2).
        int[] arrowPointMin = {
            arrowPoint[0] + arrowPoint[1] - indentY, arrowPoint[1] + indentX - arrowPoint[0]
        };
        // This mirrors arrowPointMin through the base to get the other side corner; the shift
        // binds after the subtraction, doubling the difference.
        int[] arrowPointPlus = {
            arrowPointMin[0] + (arrowPoint[0] - arrowPointMin[0] << 1), arrowPointMin[1] + (arrowPoint[1] - arrowPointMin[1] << 1)
        };
        Polygon p = new Polygon();
        // The outline runs notch, side, tip, other side and back to the notch, giving the indented
        // back.
        p.addPoint(arrowPoint2[0], arrowPoint2[1]);
        p.addPoint(arrowPointMin[0], arrowPointMin[1]);
        p.addPoint(((x1 + x2) / 2), (y1 + y2) / 2);
        p.addPoint(arrowPointPlus[0], arrowPointPlus[1]);
        p.addPoint(arrowPoint2[0], arrowPoint2[1]);
        return p;
    }

    /**
     * Move the end point of a line towards its start by the given length.
     * @param x1 start horizontal coordinate
     * @param y1 start vertical coordinate
     * @param x2 end horizontal coordinate
     * @param y2 end vertical coordinate
     * @param length the arrow length in pixels
     * @return the shortened coordinates as the arrow's head point
     */
    private static int[] shortenPoint(int x1, int y1, int x2, int y2,
        int length) {
        int[] point = new int[2];

        // If the line is shorter than length, t is negative and the point lands beyond the start.
        // A zero-length line makes t infinite, and the cast of NaN yields the start point itself.
        double lineLength = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) *
            (y2 - y1));
        // E.g. a line 50 long and length 18 give t = 0.64.
        double t = 1 - (double) length / lineLength;

        point[0] = (int) (t * (x2 - x1)) + x1;
        point[1] = (int) (t * (y2 - y1)) + y1;

        return point;
    }

    /**
     * Write the panel to an image file.
     * @param fileName the file to write
     * @param format the image format
     * @throws IOException when the image cannot be drawn or written
     */
    final void saveImage(String fileName, String format) throws IOException {
        try {
            //draw the panel on a new image
            int width = getWidth();
            int height = getHeight();
            // JPEG has no alpha channel, so exactly "JPG" gets a 3-byte BGR image; every other
            // format keeps alpha.
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
            if (format.equals("JPG")) {
                image = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
            }
            Graphics2D g2d = image.createGraphics();
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
            // drawGraph is synchronized with step, so the snapshot holds a consistent layout.
            drawGraph(g2d);
            g2d.dispose();
            image.flush();
            // The TIFF choices go through TiffOutput at 600 or 300 dpi. Any other string is passed
            // to ImageIO as the format name.
            if (format.equals("TIFF600dpi")) {
                new TiffOutput(image, fileName, 600);
            } else if (format.equals("TIFF300dpi")) {
                new TiffOutput(image, fileName, 300);
            } else {
                ImageIO.write(image, format, new File(fileName));
            }
        } catch (Exception oe) {
            // Passed on, so the caller reports the failure instead of a success.
            throw new IOException("Image Output Exception", oe);
        }
    }

    /**
     * Enlarge the whole network graph panel.
     */
    final void enlarge() {
        // Width grows by 20% and height is forced to 4:3, e.g. 800 wide becomes 960 by 720. The
        // preferred size is set too, so a layout manager keeps it.
        int newWidth = (int) (getWidth() * 1.2);
        int newHeight = (int) (newWidth * 3.0 / 4.0);
        this.setSize(newWidth, newHeight);
        this.setPreferredSize(new Dimension(newWidth, newHeight));
        repaint();
    }

    /**
     * Shrink the whole network graph panel.
     */
    final void shrink() {
        // Shrinking stops at 200 px wide; e.g. 1000 wide becomes 800 by 600.
        if (this.getWidth() > 200) {
            int newWidth = (int) (this.getWidth() * 0.8);
            int newHeight = (int) (newWidth * 3.0 / 4.0);
            this.setSize(newWidth, newHeight);
            this.setPreferredSize(new Dimension(newWidth, newHeight));
            repaint();
        }
    }
}
