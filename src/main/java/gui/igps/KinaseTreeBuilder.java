/*
 * Turns the kinase family list into a check-box tree under a protein kinase root that has
 * serine/threonine and tyrosine class children. The constructor loads the families once. Each
 * buildTree call walks every entry's slash-separated family path and hangs up to four levels of
 * group nodes below a class node, reusing a node whose name was already seen at that level. Tokens
 * past the fourth in a path are ignored.
 */
package gui.igps;

import gui.CheckNode;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Build the kinase family tree.
 *
 */
public final class KinaseTreeBuilder {

    /**
     * buildTree casts every element to DatabaseEntry, and getFamilies hands out this same list.
     */
    private LinkedList families;

    public KinaseTreeBuilder() {
        families = new KinaseFamilyAnalyser().readKinases();
    }

    public final LinkedList getFamilies() {
        return families;
    }

    /**
     * Each call starts with empty per-level lists and returns a new tree, so two calls give
     * separate nodes for the same families.
     */
    public final CheckNode buildTree() {
        LinkedList list1st = new LinkedList();
        LinkedList list2nd = new LinkedList();
        LinkedList list3rd = new LinkedList();
        LinkedList list4th = new LinkedList();

        CheckNode rootNode =
            new CheckNode("Protein Kinase");

        CheckNode tkTreeNode = new CheckNode("Tyrosine Kinase");
        CheckNode stkTreeNode = new CheckNode("Serine/Threonine Kinase");
        // Serine/threonine is added before tyrosine, so it is the root's first child.
        rootNode.add(
            stkTreeNode);
        rootNode.add(tkTreeNode);

        Iterator it = families.iterator();
        while (it.hasNext()) {
            DatabaseEntry entry = (DatabaseEntry) it.next();
            StringTokenizer tokenizer = new StringTokenizer(entry.getFamilyPath(),
                "/");
            CheckNode level1Node = new CheckNode();
            CheckNode level2Node = new CheckNode();
            CheckNode level3Node = new CheckNode();
            CheckNode level4Node = new CheckNode();
            // The loop runs once, because of the break at its end. Each level is guarded by
            // hasMoreTokens, so a short path simply stops adding nodes.
            while (true) {
                if (tokenizer.hasMoreTokens()) {
                    String token1 = tokenizer.nextToken();
                    // Names are matched exactly against every first-level node made so far. A name
                    // is never added twice, so at most one node matches.
                    Iterator it1 = list1st.iterator();
                    boolean contains1st = false;
                    while (it1.hasNext()) {
                        CheckNode node1 = (CheckNode) it1.next();
                        if (node1.getUserObject().equals(token1)) {
                            level1Node = node1;
                            contains1st = true;
                        }
                    }
                    // For example, with paths TK/Src and TK/Abl, the first creates TK under the
                    // tyrosine node and Src below it, and the second reuses TK and adds only Abl.
                    // Any other first token goes under serine/threonine.
                    if (contains1st == false) {
                        level1Node = new CheckNode(token1);
                        //add a group node below the kinase class node
                        if (token1.equals("TK")) {
                            tkTreeNode.add(
                                level1Node);
                        } else {
                            stkTreeNode.add(level1Node);
                        }
                        list1st.add(
                            level1Node);
                    }
                }
                if (tokenizer.hasMoreTokens()) {
                    String token2 = tokenizer.nextToken();
                    // The lookup spans the whole second level, not only the current group's
                    // children. A name first seen under another group is reused, and nothing is
                    // added under the current group.
                    Iterator it2 = list2nd.iterator();
                    boolean contains2nd = false;
                    while (it2.hasNext()) {
                        CheckNode node2 = (CheckNode) it2.next();
                        if (node2.getUserObject().equals(token2)) {
                            level2Node = node2;
                            contains2nd = true;
                        }
                    }
                    if (contains2nd == false) {
                        level2Node = new CheckNode(token2);
                        //add a group node below the previous level's node
                        level1Node.add(
                            level2Node);
                        list2nd.add(
                            level2Node);
                    }
                }
                if (tokenizer.hasMoreTokens()) {
                    String token3 = tokenizer.nextToken();
                    Iterator it3 = list3rd.iterator();
                    boolean contains3rd = false;
                    while (it3.hasNext()) {
                        CheckNode node3 = (CheckNode) it3.next();
                        if (node3.getUserObject().equals(token3)) {
                            level3Node = node3;
                            contains3rd = true;
                        }
                    }
                    if (contains3rd == false) {
                        level3Node = new CheckNode(
                            token3);
                        //add a group node below the previous level's node
                        level2Node.add(
                            level3Node);
                        list3rd.add(
                            level3Node);
                    }
                }
                if (tokenizer.hasMoreTokens()) {
                    String token4 = tokenizer.nextToken();
                    Iterator it4 = list4th.iterator();
                    boolean contains4th = false;
                    while (it4.hasNext()) {
                        CheckNode node4 = (CheckNode) it4.next();
                        if (node4.getUserObject().equals(token4)) {
                            // Level four only needs to know whether the name exists, since nothing
                            // hangs below it.
                            contains4th = true;
                        }
                    }
                    if (contains4th == false) {
                        level4Node = new CheckNode(
                            token4);
                        //add a group node below the previous level's node
                        level3Node.add(
                            level4Node);
                        list4th.add(
                            level4Node);
                    }
                }
                break;
            }
        }
        return rootNode;
    }
}
