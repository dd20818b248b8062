/*
 * Runs a local blastall protein search of one sequence against a named database under
 * iGPSFrame.blastDir. It returns the top hit as a FastaRecord, or null when there is no hit. The
 * query is passed through one temporary file, and the report is written to another and then parsed
 * line by line.
 */
package gui.igps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.StringTokenizer;

import pub.FastaRecord;

/**
 * The homolog search; runBlast performs the search itself.
 */
class BlastSearch {
    static FastaRecord runBlast(String sequence, String database) {
        Process blast = null;
        StringBuffer buffer = new StringBuffer();
        String closestHomolog = null;
        try {
            // Both temporary files are removed only when the JVM exits, not when this method
            // returns.
            File temp = File.createTempFile("iGPS", ".fas");
            temp.deleteOnExit();
            FileWriter writer = new FileWriter(temp);
            writer.append(sequence);
            writer.flush();
            writer.close();

            File blastOutput = File.createTempFile("iGPS", ".bl");
            blastOutput.deleteOnExit();
            double cutoff = 0.01;
            // An argument list, so a path with a space stays one argument.
            blast = Runtime.getRuntime().exec(new String[] {iGPSFrame.blastDir + "blastall", "-p", "blastp", "-d",
                iGPSFrame.blastDir + database, "-i", temp.getAbsolutePath(), "-e", String.valueOf(cutoff),
                "-m", "0", "-o", blastOutput.getAbsolutePath()});
            // Waits for blastall to finish, because the report file is opened only after the
            // process ends.
            blast.waitFor();
            blast.getInputStream().close();
            blast.getErrorStream().close();
            blast.getOutputStream().close();

            String line = null;
            BufferedReader reader = new BufferedReader(new FileReader(blastOutput));
            // Stops at the end of the report or at the no-hits line; in the latter case
            // closestHomolog stays null and the method returns null.
            while (reader.ready() && !(line = reader.readLine()).equals(" ***** No hits found ******")) {
                if (line.equals("Sequences producing significant alignments:                      (bits) Value")) {
                    reader.readLine();
                    // Skips the line after the summary header and takes the first token of the
                    // next line as the top hit's identifier.
                    line = reader.readLine();
                    StringTokenizer tokenizer = new StringTokenizer(line, " ");
                    closestHomolog = tokenizer.nextToken();
                } else {
                    if (line.equals(">"+closestHomolog+" ")) {
                        // Inside the top hit's alignment block, five lines are skipped. Then, for
                        // each "Query:" line, the line that follows it is appended from column 11
                        // on, until a ">" line starts another hit.
                        for (int i=0; i<5; i++) reader.readLine();
                        while (reader.ready()) {
                            line = reader.readLine();
                            if (line.startsWith("Query:")) {
                                buffer.append(reader.readLine().substring(11));
                            } else {
                                if (line.startsWith(">")) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            reader.close();

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the process, if started, is killed. A homolog already found is still
            // returned, with whatever text had been collected.
            if (blast != null) blast.destroy();
        }

        if (closestHomolog != null) {
            return new FastaRecord(">"+closestHomolog, buffer.toString());
        } else {
            return null;
        }
    }
}
