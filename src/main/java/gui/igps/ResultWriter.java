/*
 * Writes prediction results to a tab-separated project file and offers static helpers that read
 * line lists, sets and two-column maps. The constructor writes comment and @ header lines, then
 * one block per PredictionGroup that has matches, then the interaction lines from NetworkBuilder.
 * The @version and @species lines it writes are the ones ProjectFileReader checks. The no-argument
 * constructor does nothing, since the readers are static.
 */
package gui.igps;

import gui.AppConfig;
import gui.PredictedSite;
import gui.PredictionGroup;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResultWriter {

    /** Creates writer; an IOException is logged and passed on. */
    public ResultWriter(String species, String interaction, String level, LinkedList predictions, String exportPath) throws IOException {
        // Species codes map to the names ProjectFileReader accepts; an unknown code leaves the
        // @species value empty.
        try {
            String speciesName = "";
            if (species.equals("hs")) {
                speciesName = "H. sapiens";
            } else if (species.equals("mm")) {
                speciesName = "M. musculus";
            } else if (species.equals("dm")) {
                speciesName = "D. melanogaster";
            } else if (species.equals("ce")) {
                speciesName = "C. elegans";
            } else if (species.equals("sc")) {
                speciesName = "S. cerevisiae";
            }

            // FileWriter replaces any existing file at exportPath.
            FileWriter writer = new FileWriter(exportPath);
            String logo = "# Made by iGPS on " + AppConfig.getTimestamp() + "\r\n";
            String copyright = "# All copyrights reserved, Example Team, P.R.CHINA\r\n";
            writer.append(logo);
            writer.append(copyright);
            writer.append("# The iGPS and related results are ONLY free for academic researches.\r\n");
            writer.append("@version\tiGPS 1.0\r\n");
            writer.append("@species\t" + speciesName + "\r\n");
            writer.append("@threshold\t" + level + "\r\n");
            writer.append("@interaction\t" + interaction + "\r\n\n");
            writer.append("# *******************************  Kinase-substrate relationship  ********************************\r\n");
            String header = "# Position\tCode\tPeptide\tM. ID\tGene Name\tKinase ID\tKinase Name\tInteraction\tPredictor\tScore\tCutoff\r\n";
            writer.append(header);
            PredictionGroup predictions_group;
            for (Iterator it = predictions.iterator(); it.hasNext();) {
                predictions_group = (PredictionGroup) it.next();
                LinkedList group_rows = predictions_group.getMatches();
                // Groups without matches are left out entirely, header included.
                if (group_rows.size() > 0) {
                    writer.append(predictions_group.getHeader() + "\r\n");
                    PredictedSite row;
                    // Every row of the group shares this prefix; a missing gene name is written as
                    // the text "null".
                    String core = predictions_group.getMatchedId() + "\t" + predictions_group.getGeneName();
                    for (Iterator rit = group_rows.iterator(); rit.hasNext();) {
                        row = (PredictedSite) rit.next();
                        writer.append(row.format(core) + "\r\n");
                    }//for
                }//if
            }//for

            // NetworkBuilder gets the species code and whether only experimental interactions were
            // chosen; its section is written only if it returns lines.
            NetworkBuilder networkBuilder = new NetworkBuilder(predictions, species, interaction.equals("Exp."));
            ArrayList relations = networkBuilder.getExportLines();
            if (relations.size() > 0) {
                writer.append("\n# **********************************  Interaction information  ***********************************\r\n");
                String titles = "# Protein_A ID\tProtein_A Name\tProtein_B ID\tProtein_B Name\tInteraction\r\n";
                writer.append(titles);
                for (Iterator it = relations.iterator(); it.hasNext();) {
                    String relation = (String) it.next();
                    writer.append(relation + "\r\n");
                }//for
            }//if

            writer.flush();
            writer.close();
        } //try
        catch (IOException e) {
            // The error is logged and passed on, so no caller reports a success. Whatever was
            // written before the failure stays in the file.
            Logger.getLogger(iGPSFrame.class.getName()).log(Level.SEVERE, null, e);
            throw e;
        }
    }

    /** Creates reader. */
    public ResultWriter() {
    }

    /**
     * Returns trimmed, non-empty lines in file order; after an I/O error it returns what was read
     * so far, possibly nothing.
     */
    public static LinkedList readLines(String filePath) {
        LinkedList lines = new LinkedList();
        String line;
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            while (reader.ready()) {
                line = reader.readLine().trim();
                if (!line.equals("")) {
                    lines.add(line);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return lines;
    }

    /**
     * Works like readLines but fills a set, so duplicate lines collapse and order is lost.
     */
    public static HashSet readSet(String filePath) {
        HashSet set = new HashSet();
        String line;
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            while (reader.ready()) {
                line = reader.readLine().trim();
                if (!line.equals("")) {
                    set.add(line);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return set;
    }

    /**
     * Maps the first tab field of each non-empty line to the second; extra columns are ignored, a
     * repeated key keeps the last value, and a line without a tab throws an unchecked exception.
     */
    public static HashMap readMap(String filePath) {
        HashMap m = new HashMap();
        String line;
        String[] parts;
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            while (reader.ready()) {
                line = reader.readLine().trim();
                if (!line.equals("")) {
                    parts = line.split("\t");
                    m.put(parts[0], parts[1]);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return m;
    }
}
