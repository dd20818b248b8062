package gui.pathnet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import pub.FastaRecord;

/**
 * Aligns two records with bl2seq and keeps the first (best) hit line of its tabular output;
 * getBitScore reads the score from that line.
 */
final class BlastAlignment
{
  private String hitLine;

  BlastAlignment(FastaRecord rec1, FastaRecord rec2)
  {
    Process proc = null;
    try
    {
      // save sequences in temporary files
      File tempFile1 = File.createTempFile("EPNdb",".fas");
      tempFile1.deleteOnExit();
      FileWriter fileWrite1 = new FileWriter(tempFile1);
      fileWrite1.append(rec1.toString());
      fileWrite1.flush();
      fileWrite1.close();
      File tempFile2 = File.createTempFile("EPNdb",".fas");
      tempFile2.deleteOnExit();
      FileWriter fileWrite2 = new FileWriter(tempFile2);
      fileWrite2.append(rec2.toString());
      fileWrite2.flush();
      fileWrite2.close();
      File tempFile3 = File.createTempFile("EPNdb",".bl");
      tempFile3.deleteOnExit();
      // align
      // An argument list, so a path with a space stays one argument.
      String[] blastCmd = {PNCFrame.blastPath + "bl2seq", "-i", tempFile1.getAbsolutePath(), "-j",
        tempFile2.getAbsolutePath(), "-p", "blastp", "-F", "F", "-D", "1", "-o", tempFile3.getAbsolutePath()};
      proc = Runtime.getRuntime().exec(blastCmd);
      // The output file is read only after bl2seq exits, because it may still be empty or partly
      // written before then.
      proc.waitFor();
      proc.getInputStream().close();
      proc.getErrorStream().close();
      proc.getOutputStream().close();
      // parse results: skip the header lines and keep the first hit line
      BufferedReader tempReader = new BufferedReader(new FileReader(tempFile3));
      for(int i = 0; i < 3; i++)
        tempReader.readLine();
      // If there is no line after the header, hitLine stays null and getBitScore returns 0.
      hitLine = tempReader.readLine();
      tempReader.close();
    }
    catch(Exception e)
    {
      e.printStackTrace();
      if(proc != null)
        proc.destroy();
    }
  }

  final double getBitScore()
  {
    double bitScore = 0;
    // A failed run or an alignment with no hit scores 0.
    if(hitLine != null)
    {
      // the bit score is the twelfth tab-separated column
      String[] columns = hitLine.split("\t");
      // Spaces are removed before parsing because the column may be padded.
      bitScore = Double.parseDouble(columns[11].replace(" ",""));
    }
    return bitScore;
  }
}
