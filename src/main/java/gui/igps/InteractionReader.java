package gui.igps;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.JTextComponent;

import pub.ProteinEntry;

/**
 * Read tab-separated protein entries from a file or a text component.
 *
 */
public class InteractionReader {

    /**
     * Used as a set of accepted residue characters: an entry is kept when its residue occurs
     * anywhere in this string.
     */
    private String residues;
    private LinkedList entries;
    private BufferedReader reader;

    InteractionReader(String newResidues, File newFile) {
        residues = newResidues;
        try {
            reader = new BufferedReader(new FileReader(newFile));
        } catch (FileNotFoundException ex) {
            Logger.getLogger(InteractionReader.class.getName()).log(Level.SEVERE, null, ex);
        }
        entries = readEntries();
    }

    public InteractionReader(String newResidues, JTextComponent component) {
        residues = newResidues;
        try {
            // The whole text is trimmed, and the default charset is used both to encode and to
            // decode.
            String input = component.getText().trim();
            byte[] bi = input.getBytes();
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bi));
            reader = new BufferedReader(new InputStreamReader(in));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        entries = readEntries();
    }

    /**
     * Read the entries whose residue at the given position is one of the accepted characters.
     * @return the entries found
     */
    private LinkedList readEntries() {
        LinkedList newList = new LinkedList();
        // A file that could not be opened was logged by the constructor and gives no entries.
        if (reader == null) {
            return newList;
        }
        try {
            // Each non-blank line holds accession, sequence and a 1-based position separated by
            // tabs. Position 1 selects the first sequence character.
            while (reader.ready()) {
                String record = reader.readLine().trim();
                if (!record.equals("")) {
                    try {
                        StringTokenizer tokenizer = new StringTokenizer(record,
                            "\t");
                        String accession = tokenizer.nextToken();
                        String sequence = tokenizer.nextToken();
                        int position = Integer.parseInt(tokenizer.nextToken());
                        char residue = sequence.charAt(position - 1);
                        if (residues.indexOf(residue) >= 0) {
                            ProteinEntry entry = new ProteinEntry(accession,
                                sequence, position, String.valueOf(residue), "N/A");
                            newList.add(
                                entry);
                        }
                    } catch (NumberFormatException | NoSuchElementException | StringIndexOutOfBoundsException z) {
                        // A line with fewer than three fields, a non-numeric position or one
                        // outside the sequence is skipped, and reading goes on with the next line.
                    }
                }
            }
            reader.close();
        } catch (FileNotFoundException ex) {
        } catch (IOException ioe) {
        }
        // A read error ends reading early, leaving the entries gathered so far.
        return newList;
    }

    final LinkedList getEntries() {
        return entries;
    }
}
