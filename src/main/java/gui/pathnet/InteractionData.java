package gui.pathnet;

/**
 * One known kinase-substrate site: a line of data/&lt;sp&gt;.kinase.interaction with twelve
 * tab-separated columns, in this order: M. ID, M. Position, Peptide (15 residues, site at the
 * centre), Gene Name, Kinase Name, Kinase ID, Interaction (Exp., String or Exp./String), Predictor,
 * Score, and the High, Medium and Low cutoffs.
 */
final class InteractionData
{
  private String substrateId;
  private int position;
  private String peptide;
  private String substrateName;
  private String kinaseName;
  private String kinaseId;
  private String evidence;
  private String predictor;
  private double score;
  private double highCutoff;
  private double mediumCutoff;
  private double lowCutoff;

  InteractionData(String substrateId, int position, String peptide, String substrateName, String kinaseName, String kinaseId,
                  String evidence, String predictor, double score, double highCutoff, double mediumCutoff, double lowCutoff)
  {
    this.substrateId = substrateId;
    this.position = position;
    this.peptide = peptide;
    this.substrateName = substrateName;
    this.kinaseName = kinaseName;
    this.kinaseId = kinaseId;
    this.evidence = evidence;
    this.predictor = predictor;
    this.score = score;
    this.highCutoff = highCutoff;
    this.mediumCutoff = mediumCutoff;
    this.lowCutoff = lowCutoff;
  }

  // M. ID: the matched (substrate) protein
  final String getSubstrateId() {return substrateId;}

  // M. Position: the site in the matched protein
  final int getPosition() {return position;}

  final String getPeptide() {return peptide;}

  // Gene Name of the matched protein
  final String getSubstrateName() {return substrateName;}

  final String getKinaseName() {return kinaseName;}

  final String getKinaseId() {return kinaseId;}

  // Interaction support
  final String getEvidence() {return evidence;}

  // Predictor
  final String getPredictor() {return predictor;}

  final double getScore() {return score;}

  final double getHighCutoff() {return highCutoff;}

  final double getMediumCutoff() {return mediumCutoff;}

  final double getLowCutoff() {return lowCutoff;}

  @Override
  public final String toString()
  {
    return substrateId + "\t" + position + "\t" + peptide + "\t" + substrateName + "\t" + kinaseName + "\t" + kinaseId + "\t" + evidence
        + "\t" + predictor + "\t" + score + "\t" + highCutoff + "\t" + mediumCutoff + "\t" + lowCutoff;
  }
}
