/*
 * Parses an iGPS project file into Interaction objects and counts the distinct proteins they
 * mention. Header lines drive a version check and set the species, whose kinase list is loaded so
 * that data rows can flag known kinases. Rows with 11 columns become kinase-substrate relations
 * and rows with 5 columns protein-protein relations. After reading, each relation end whose id was
 * flagged gets the InputKinase role, and the results are read through getRelations and getCount.
 */
package gui.igps;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JOptionPane;

final class ProjectFileReader {

    /**
     * Relations in file order; empty when the file cannot be read.
     */
    private LinkedList relations;
    /**
     * Number of distinct ids from the data rows; stays 0 if an I/O error ends reading, since the
     * count step is then skipped.
     */
    private int count;
    private String species;

    /**
     * A bad version or species shows a dialog and stops reading, and I/O errors are printed;
     * neither is thrown to the caller.
     */
    ProjectFileReader(String filePath) {
        relations = new LinkedList();
        // Collects lines that match neither row shape.
        StringBuffer log = new StringBuffer();
        HashSet kinases = new HashSet();
        HashSet enzymes = new HashSet();
        HashSet proteins = new HashSet();
        String version;
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            String line;
            String source, target, substrateId, kinaseId, targetName;
            String proteinA, proteinB;
            String evidence;
            String speciesCode = "";
            String[] parts;
            while (reader.ready()) {
                // Lines are trimmed before splitting, so leading or trailing tabs add no columns.
                line = reader.readLine().trim();
                parts = line.split("\t");
                if (line.startsWith("#")) {
                    continue;
                }

                if (line.equals("")) {
                    continue;
                }

                // The header needs a tab-separated value equal to "iGPS 1.0"; otherwise reading
                // stops, but the relations already read are still marked and counted.
                if (line.startsWith("@version")) {
                    version = parts[1];
                    //exit if it is a invalid project file
                    if (!version.equals("iGPS 1.0")) {
                        JOptionPane.showMessageDialog(null, "This file is not an iGPS project!",
                                "Format error", JOptionPane.ERROR_MESSAGE);
                        break;
                    }
                } else if (line.startsWith("@species")) {
                    species = parts[1];
                    if (species.equals("H. sapiens")) {
                        speciesCode = "hs";
                    } else if (species.equals("M. musculus")) {
                        speciesCode = "mm";
                    } else if (species.equals("D. melanogaster")) {
                        speciesCode = "dm";
                    } else if (species.equals("C. elegans")) {
                        speciesCode = "ce";
                    } else if (species.equals("S. cerevisiae")) {
                        speciesCode = "sc";
                    } else {
                        JOptionPane.showMessageDialog(null, "Not supported for this species!",
                                "Species error", JOptionPane.ERROR_MESSAGE);
                        break;
                    }

                    try {
                        // Each line of the kinase file is added untrimmed as one id; a failure is
                        // printed and keeps the ids loaded so far.
                        BufferedReader r = new BufferedReader(new FileReader(iGPSFrame.dataDir + speciesCode + ".kinase"));
                        while (r.ready()) {
                            kinases.add(r.readLine());
                        }
                        r.close();
                    } //try
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (line.startsWith("@")) {
                    continue;
                } else {
                    // An 11-column line is a kinase-substrate row. Columns 3 to 7 are read as
                    // substrate id, source name, kinase id, target name and evidence.
                    if (parts.length == 11) {
                        source = parts[4];

                        // Only the substrate column is checked against the kinase set; substrateId
                        // is the same in both branches.
                        if (kinases.contains(parts[3])) {
                            enzymes.add(parts[3]);
                            substrateId = parts[3];
                        } else {
                            substrateId = parts[3];
                        }
                        target = parts[6];
                        kinaseId = parts[5];
                        evidence = parts[7];
                        // Repeated ids across rows count once toward the protein total.
                        proteins.add(substrateId);
                        proteins.add(kinaseId);
                        // The first flag is whether the evidence text contains "Exp.", so
                        // "Exp.&String" sets it too.
                        relations.add(new Interaction(source, substrateId, KinaseRole.Substrate,
                                target, kinaseId, KinaseRole.Kinase, evidence.contains("Exp."), false, true));
                    } else if (parts.length == 5) {
                        proteinA = parts[0];
                        source = parts[1];
                        proteinB = parts[2];
                        targetName = parts[3];
                        evidence = parts[4];
                        proteins.add(proteinA);
                        proteins.add(proteinB);
                        if (kinases.contains(proteinA)) {
                            enzymes.add(proteinA);
                        }
                        if (kinases.contains(proteinB)) {
                            enzymes.add(proteinB);
                        }
                        relations.add(new Interaction(source, proteinA, KinaseRole.Substrate,
                                targetName, proteinB, KinaseRole.Substrate, evidence.contains("Exp."), true, false));
                    } else {
                        // Lines of any other column count produce no relation.
                        log.append(line + "\n");
                    }
                }
            }//while
            // mark the proteins that are known kinases of the species as input kinases
            for (Iterator rit = relations.iterator(); rit.hasNext();) {
                Interaction pair = (Interaction) rit.next();
                // An id flagged in any row is upgraded in every relation, including rows where it
                // was read as a substrate.
                if (enzymes.contains(pair.getSourceId())) {
                    pair.setSourceRole(KinaseRole.InputKinase);
                }
                if (enzymes.contains(pair.getTargetId())) {
                    pair.setTargetRole(KinaseRole.InputKinase);
                }
            }//for
            count = proteins.size();
        }//try
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the list itself, not a copy.
     */
    final LinkedList getRelations() {
        return relations;
    }

    final int getCount() {
        return count;
    }
}
