/*
 * Loads the kinase list from the classpath resource /gui/igps/kinasefamily.txt, one tab-separated
 * line per kinase, into DatabaseEntry objects. The constructor opens the reader and readKinases
 * consumes and closes it, so each instance yields the data once; main reads the list and prints
 * each entry.
 */
package gui.igps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.StringTokenizer;

/**
 * Helper class for kinase family information analyser
 */
public class KinaseFamilyAnalyser {

    private BufferedReader reader;

    /**
     * If opening the resource throws, for example when it is absent and the stream is null, the
     * stack trace is printed and reader stays null.
     */
    public KinaseFamilyAnalyser() {
        try {
            reader = new BufferedReader(new InputStreamReader(
                    KinaseFamilyAnalyser.class.
                    getResourceAsStream("/gui/igps/kinasefamily.txt")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final LinkedList readKinases() {
        LinkedList kinases = new LinkedList();
        try {
            // The reader is shared and closed after the read, so the file's lines can be consumed
            // only once per instance.
            while (reader.ready()) {
                String line = reader.readLine();
                // Each line needs nine tab-separated fields: name, id, group, family, three
                // decimal numbers, then two integer counts; fewer fields or a malformed number
                // throws an unchecked exception out of this method.
                StringTokenizer info = new StringTokenizer(line, "\t");
                String name = info.nextToken();
                String id = info.nextToken();
                String group = info.nextToken();
                String family = info.nextToken();
                double avg = Double.parseDouble(info.nextToken());
                double min = Double.parseDouble(info.nextToken());
                double max = Double.parseDouble(info.nextToken());
                // Every entry gets specificity "Mutation", and its last two constructor arguments
                // are empty strings.
                String specificity = "Mutation";
                int elmNumber = Integer.parseInt(info.nextToken());
                int pepstarNumber = Integer.parseInt(info.nextToken());
                kinases.add(
                        new DatabaseEntry(
                            name,
                            id,
                            group,
                            family,
                            avg,
                            min,
                            max,
                            specificity,
                            elmNumber,
                            pepstarNumber,
                            "",
                            ""
                        )
                );
            }
            // Once closed, a later call's ready() throws IOException, which is caught, so that
            // call prints a stack trace and returns an empty list.
            reader.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return kinases;
    }

    public static void main(String args[]) {
        KinaseFamilyAnalyser kfa = new KinaseFamilyAnalyser();
        LinkedList kinaseList = kfa.readKinases();
        // Prints each entry using its toString.
        for (ListIterator i = kinaseList.listIterator(); i.hasNext(); ) {
            DatabaseEntry entry = (DatabaseEntry) i.next();
            System.out.println(entry);
        }
    }

}
