package gui;

/**
 * One predicted site of a kinase, as listed in the result table and the exported project file.
 */
public class PredictedSite {

  private int position;
  private String code;
  private String peptide;
  private String kinaseId;
  private String kinaseName;
  private String interaction;
  private String predictor;
  private double score;
  private double cutoff;

  public PredictedSite(int position, String code, String peptide, String kinaseId, String kinaseName,
      String interaction, String predictor, double score, double cutoff) {
    this.position = position;
    this.code = code;
    this.peptide = peptide;
    this.kinaseId = kinaseId;
    this.kinaseName = kinaseName;
    this.interaction = interaction;
    this.predictor = predictor;
    this.score = score;
    this.cutoff = cutoff;
  }

  public final int getPosition() {return this.position;}

  public final String getCode() {return this.code;}

  public final String getPeptide() {return this.peptide;}

  public final String getKinaseId() {return this.kinaseId;}

  public final String getKinaseName() {return this.kinaseName;}

  public final String getInteraction() {return this.interaction;}

  public final String getPredictor() {return this.predictor;}

  public final double getScore() {return this.score;}

  public final double getCutoff() {return this.cutoff;}

  /**
   * One export line: position, code and peptide, then core (the protein's matched id and gene
   * name), then kinase id, kinase name, interaction, predictor, score and cutoff, tab-separated.
   */
  public final String format(String core) {
    return position + "\t" + code + "\t" + peptide + "\t" + core + "\t" + kinaseId + "\t" + kinaseName
        + "\t" + interaction + "\t" + predictor + "\t" + score + "\t" + cutoff;
  }

}
