/*
 * Loads a saved .epn project, in the layout written by PNCFrame.exportToFile, into a list of
 * PhosphoInteraction objects and a count of distinct protein IDs. The constructor does all the
 * work in one pass over the file. It checks the @version and @species lines, and the species line
 * loads that species' kinase IDs from PNCFrame.dataPath. Every other non-comment line becomes an
 * interaction chosen by its number of fields. A second pass marks as InputKinase each interaction
 * end whose ID is an input protein found in the kinase list. The getters only return what the
 * constructor built, so after an error they reflect a partial load.
 */
package gui.pathnet;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JOptionPane;

final class ProjectReader
{
    private String species;
    /**
     * Number of distinct IDs across substrates, kinase IDs and both sides of the interaction rows.
     */
    private int proteinCount;
    /**
     * Raw list of PhosphoInteraction objects, in the order their lines appear in the file.
     */
    private LinkedList interactions = new LinkedList();

    ProjectReader(String projectFile)
    {
        StringBuffer messageBuffer = new StringBuffer();
        // IDs read from the species .kinase file, one per line.
        HashSet kinaseSet = new HashSet();
        // Input proteins (13-field substrate IDs or either side of a 5-field row) that are also in
        // the kinase list; the marking pass uses this set.
        HashSet inputKinaseSet = new HashSet();
        // A set, so a protein seen in many rows counts once: rows S1-K1, S1-K2 and S1-S2 give a
        // count of 4.
        HashSet proteinIdSet = new HashSet();
        // Check the version, species, interaction info.
        BufferedReader reader;
        String line;// Current line being read
        String[] columns;

        try
        {
            reader = new BufferedReader(new FileReader(projectFile));
            String speciesCode;
            while (reader.ready())
            {
                // Read the current line
                line = reader.readLine().trim();
                // Split the current line according to the format of PNC project
                columns = line.split("\t");

                // Comments are not loaded
                if (line.startsWith("#") || line.equals(""))
                {
                    continue;
                }
                // Check whether the version is EPNdb 1.0
                if (line.startsWith("@version"))
                {
                    // A wrong version shows an error and breaks out of the loop, yet the marking
                    // pass and the count below still run on whatever was read before it.
                    if (!columns[1].equals("EPNdb 1.0"))
                    {
                        JOptionPane.showMessageDialog(null, "This file is not a PNC project!", "Format error", JOptionPane.ERROR_MESSAGE);
                        break;
                    }
                }// Obtain the species and its code
                // Load the corresponding kinase list
                else if (line.startsWith("@species"))
                {
                    // Organism name
                    species = columns[1];
                    // Organism code
                    if (this.species.equals("H. sapiens"))
                    {
                        speciesCode = "hs";
                    }
                    else if (this.species.equals("M. musculus"))
                    {
                        speciesCode = "mm";
                    }
                    else if (this.species.equals("D. melanogaster"))
                    {
                        speciesCode = "dm";
                    }
                    else if (this.species.equals("C. elegans"))
                    {
                        speciesCode = "ce";
                    }
                    else if (this.species.equals("S. cerevisiae"))
                    {
                        speciesCode = "sc";
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(null, "Not supported for this species!", "Species error", JOptionPane.ERROR_MESSAGE);
                        // An unknown species also ends reading; no kinase list is loaded, so no
                        // protein can be marked InputKinase.
                        break;
                    }
                    // Read the kinase list of current species
                    BufferedReader kinaseReader;
                    String kinaseId;

                    try
                    {
                        // Opens dataPath + code + .kinase, e.g. data/hs.kinase; a read failure is
                        // only printed and leaves the kinase set empty or partial.
                        kinaseReader = new BufferedReader(new FileReader(PNCFrame.dataPath + speciesCode + ".kinase"));
                        while (kinaseReader.ready())
                        {
                            kinaseId = kinaseReader.readLine();
                            kinaseSet.add(kinaseId);
                        }
                        kinaseReader.close();
                    }
                    catch (IOException ex)
                    {
                        ex.printStackTrace();
                    }
                }
                // Other description lines are skipped
                else if (!line.startsWith("@"))
                {

                    // A 13-field line is a kinase-substrate row: M. ID (index 4) is the substrate
                    // ID, Gene Name (6) its name, then Kinase Name (7), Kinase ID (8) and
                    // Interaction (9).
                    if (columns.length == 13)
                    {
                        String substrateName = columns[6];
                        String substrateId = columns[4];
                        String kinaseName = columns[7];
                        String kinaseId = columns[8];
                        String existence = columns[9];

                        // Only the substrate side is tested against the kinase list; a kinase ID
                        // from index 8 is marked later only if it also appears as an input protein
                        // somewhere.
                        if (kinaseSet.contains(substrateId))
                        {
                            inputKinaseSet.add(substrateId);
                        }
                        // The IDs of kinases are also stored (may not be the input substrates).
                        proteinIdSet.add(substrateId);
                        proteinIdSet.add(kinaseId);
                        // existence.contains("Exp.") is true for both Exp. and Exp./String values.
                        interactions.add(new PhosphoInteraction(substrateName, substrateId, NodeType.Substrate, kinaseName, kinaseId, NodeType.Kinase, existence.contains("Exp."), false, true));
                    }
                    else if (columns.length == 5)
                    {
                        // A 5-field line is a substrate-substrate interaction; both IDs are
                        // inputs, so both are tested against the kinase list.
                        String firstSubstrateId = columns[0];
                        String firstSubstrateName = columns[1];
                        String secondSubstrateId = columns[2];
                        String secondSubstrateName = columns[3];
                        String existence = columns[4];
                        // Count the number of substrates in the project
                        proteinIdSet.add(firstSubstrateId);
                        proteinIdSet.add(secondSubstrateId);
                        // Stored the kinases (if any) also in the input substrates
                        if (kinaseSet.contains(firstSubstrateId))
                        {
                            inputKinaseSet.add(firstSubstrateId);
                        }
                        if (kinaseSet.contains(secondSubstrateId))
                        {
                            inputKinaseSet.add(secondSubstrateId);
                        }
                        interactions.add(new PhosphoInteraction(firstSubstrateName, firstSubstrateId, NodeType.Substrate, secondSubstrateName, secondSubstrateId, NodeType.Substrate, existence.contains("Exp."), true, false));
                    }
                    else
                    {
                        // Collects rows that are neither 13 nor 5 columns wide; they are shown once
                        // the file is read.
                        messageBuffer.append(line + "\n");
                    }
                }
            }

            // The input kinases/substrat should be marked
            for (Iterator it = interactions.iterator(); it.hasNext();)
            {
                // Either end can be marked, so a kinase-substrate row whose kinase ID is an input
                // kinase also gets its second end changed.
                PhosphoInteraction interaction = (PhosphoInteraction) it.next();

                if (inputKinaseSet.contains(interaction.getId1()))
                {
                    interaction.setType1(NodeType.InputKinase);
                }
                if (inputKinaseSet.contains(interaction.getId2()))
                {
                    interaction.setType2(NodeType.InputKinase);
                }
            }
            proteinCount = proteinIdSet.size();
            reader.close();
            // Unparsed lines are reported together in one dialog after the file is closed.
            if (messageBuffer.length() > 0)
            {
                JOptionPane.showMessageDialog(null, "These lines were not loaded:\n" + messageBuffer, "Format error", JOptionPane.ERROR_MESSAGE);
            }
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            // On a read error the dialog is shown, and the object keeps whatever was loaded up to
            // that point.
            JOptionPane.showMessageDialog(null, "This file cannot be read: " + ex.getMessage(), "File error", JOptionPane.ERROR_MESSAGE);
        }
    }

    final LinkedList getInteractions()
    {
        return interactions;
    }

    final int getProteinCount()
    {
        return proteinCount;
    }
}
