package gui.igps;

/**
 * Plain mutable holder; nothing here keeps score between minScore and maxScore.
 */
final class Interaction
{


	String sourceId;
	String targetName;
	KinaseRole role;

	double score;
	double minScore;
	double maxScore;
	double weight;

	boolean experimental;
	boolean curated;
	boolean predicted;

	boolean selected;
	boolean hidden;

}// class Interaction
