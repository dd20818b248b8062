package gui;

import java.util.LinkedList;

/** The predicted sites of one input protein, with the database protein it was matched to. */
public class PredictionGroup {

  private String header;
  private String sequence;
  private String matchedId;
  private String geneName;
  private LinkedList matches;

  public PredictionGroup(String header, String sequence, String matchedId, String geneName, LinkedList matches) {
    this.header = header;
    this.sequence = sequence;
    this.matchedId = matchedId;
    this.geneName = geneName;
    this.matches = matches;
  }

  public final String getHeader() {return this.header;}

  public final String getSequence() {return this.sequence;}

  public final String getMatchedId() {return this.matchedId;}

  public final String getGeneName() {return this.geneName;}

  /** The live list of PredictedSite rows; merging groups adds to it. */
  public final LinkedList getMatches() {return this.matches;}

}
