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

    private LinkedList families;

    public KinaseTreeBuilder() {
        families = new KinaseFamilyAnalyser().readKinases();
    }

    public final LinkedList getFamilies() {
        return families;
    }

    /**
     * Builds up to four levels below the two kinase classes from each entry's slash-separated
     * family path. Tokens past the fourth are ignored, and an empty path adds nothing.
     */
    public final CheckNode buildTree() {
        LinkedList list1nd = new LinkedList();
        LinkedList list2nd = new LinkedList();
        LinkedList list3rd = new LinkedList();
        LinkedList list4th = new LinkedList();

        CheckNode rootNode =
            new CheckNode("Protein Kinase");

        CheckNode tkTreeNode = new CheckNode("Tyrosine Kinase");
        CheckNode stkTreeNode = new CheckNode("Serine/Threonine Kinase");
        rootNode.add(
            stkTreeNode);
        // Serine/threonine is added first, so it is the root's first child.
        rootNode.add(tkTreeNode);

        Iterator it = families.iterator();
        while (it.hasNext()) {
            DatabaseEntry entry = (DatabaseEntry) it.next();
            StringTokenizer tokenizer = new StringTokenizer(entry.getFamilyPath(),
                "/");
            // Fresh placeholders are made per entry; each level's parent is the node found or made
            // one level up in the same path.
            CheckNode dmmnt1node = new CheckNode();
            CheckNode dmmnt2node = new CheckNode();
            CheckNode dmmnt3node = new CheckNode();
            CheckNode dmmnt4node = new CheckNode();
            // Runs once; the break ends it after the fourth level.
            while (true) {
                if (tokenizer.hasMoreTokens()) {
                    String token1 = tokenizer.nextToken();
                    // Lookup is by name across the whole level, not under the current parent, so a
                    // name met again under another parent reuses the node created first.
                    Iterator it1 = list1nd.iterator();
                    boolean contains1st = false;
                    while (it1.hasNext()) {
                        CheckNode node1 = (CheckNode) it1.next();
                        if (node1.getUserObject().equals(token1)) {
                            dmmnt1node = node1;
                            contains1st = true;
                        }
                    }
                    if (contains1st == false) {
                        dmmnt1node = new CheckNode(token1);
                        //add a group node below the kinase class node
                        if (token1.equals("TK")) {
                            tkTreeNode.add(
                                dmmnt1node);
                        } else {
                            stkTreeNode.add(dmmnt1node);
                        }
                        list1nd.add(
                            dmmnt1node);
                    }
                }
                // A level is read only if the path has that many tokens, so a two-part path stops
                // at level two.
                if (tokenizer.hasMoreTokens()) {
                    String token2 = tokenizer.nextToken();
                    Iterator it2 = list2nd.iterator();
                    boolean contains2nd = false;
                    while (it2.hasNext()) {
                        CheckNode node2 = (CheckNode) it2.next();
                        if (node2.getUserObject().equals(token2)) {
                            dmmnt2node = node2;
                            contains2nd = true;
                        }
                    }
                    if (contains2nd == false) {
                        dmmnt2node = new CheckNode(token2);
                        //add a group node below the previous level's node
                        dmmnt1node.add(
                            dmmnt2node);
                        list2nd.add(
                            dmmnt2node);
                    }
                }
                if (tokenizer.hasMoreTokens()) {
                    String token3 = tokenizer.nextToken();
                    Iterator it3 = list3rd.iterator();
                    boolean contains3rd = false;
                    while (it3.hasNext()) {
                        CheckNode node3 = (CheckNode) it3.next();
                        if (node3.getUserObject().equals(token3)) {
                            dmmnt3node = node3;
                            contains3rd = true;
                        }
                    }
                    if (contains3rd == false) {
                        dmmnt3node = new CheckNode(
                            token3);
                        //add a group node below the previous level's node
                        dmmnt2node.add(
                            dmmnt3node);
                        list3rd.add(
                            dmmnt3node);
                    }
                }
                if (tokenizer.hasMoreTokens()) {
                    String token4 = tokenizer.nextToken();
                    Iterator it4 = list4th.iterator();
                    boolean contains4th = false;
                    while (it4.hasNext()) {
                        CheckNode node4 = (CheckNode) it4.next();
                        if (node4.getUserObject().equals(token4)) {
                            contains4th = true;
                        }
                    }
                    if (contains4th == false) {
                        dmmnt4node = new CheckNode(
                            token4);
                        //add a group node below the previous level's node
                        dmmnt3node.add(
                            dmmnt4node);
                        list4th.add(
                            dmmnt4node);
                    }
                }
                break;
            }
        }
        return rootNode;
    }
}
