package pub;

import gui.export.SequenceWindows;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class MotifSiteFinder {

  private int resPos;
  private int left;
  private int right;
  private String residues;
  private BufferedReader proteome;

  public MotifSiteFinder(String desiredPhospho, int desiredIndex, int plus, int minus,
    String dir) {

    this.residues=desiredPhospho;

    // offset index of target residue from FASTA entry
    this.resPos=16;

    this.left=plus;
    this.right=minus;

    // The classpath resource is read once. After one findSites call the reader is closed, so
    // later calls return nothing.
    this.proteome=new BufferedReader(new InputStreamReader(MotifSiteFinder.class.getResourceAsStream(dir)));

  }

  public final LinkedList findSites(String refProteins) {
    LinkedList sites=new LinkedList();

    try {

      StringTokenizer L;
      StringTokenizer l;
      String line;
      String fastaSeq;
      String kinAcc;
      String pKinAcc;
      String site;
      String phospho;
      boolean searching;

      // readLine, not ready(), marks the end: a compressed resource may report no bytes ready
      // before it.
      while((line=this.proteome.readLine())!=null) {
        // Each line holds the sequence, a tab, then semicolon-separated kinase accessions.
        L=new StringTokenizer(line, "\t");
        fastaSeq=L.nextToken();
        // resPos counts from 1, so this is the 16th character of the sequence.
        phospho=String.valueOf(fastaSeq.charAt(resPos-1));

        if(this.residues.indexOf(phospho)<0) continue;

        // keep the site if one of its kinases is among the reference proteins
        pKinAcc=L.nextToken(); // kinases
        l=new StringTokenizer(pKinAcc, ";");

        searching=true;
        // Once one kinase matches, the later kinases on the line are not checked.
        while(l.hasMoreTokens() && searching) {
          kinAcc=l.nextToken().trim();
          // refProteins is split on ';' again for every kinase, and both sides are trimmed before
          // comparing.
          StringTokenizer l2=new StringTokenizer(refProteins,";");
          while(l2.hasMoreTokens()) {
						if(kinAcc.equals(l2.nextToken().trim())) {
              searching=false;
              site=SequenceWindows.extractWindow(fastaSeq, resPos, left, right);
              sites.add(new MotifSite(left, site));
						}
          }
        }

      }
      this.proteome.close();

    } catch(NumberFormatException ne) {}
    catch(FileNotFoundException fne) {}
    catch(IOException ioe) {}

    return sites;
  }

}
