package gui.igps;

/**
 * One kinase predictor, read from a line of /gui/igps/kinasefamily.txt. The id is the
 * slash-separated family path (group first), which is also the tree path below its second level
 * and the matrix folder; the three numbers are the cutoffs.
 */
final class DatabaseEntry {

    private String name;
    private String id;
    private String group;
    private String family;
    private double avg;
    private double min;
    private double max;
    private String specificity;
    private int elmNumber;
    private int pepstarNumber;

    DatabaseEntry(String name, String id, String group, String family, double avg, double min, double max,
            String specificity, int elmNumber, int pepstarNumber, String note1, String note2) {
        this.name = name;
        this.id = id;
        this.group = group;
        this.family = family;
        this.avg = avg;
        this.min = min;
        this.max = max;
        this.specificity = specificity;
        this.elmNumber = elmNumber;
        this.pepstarNumber = pepstarNumber;
    }

    final String getName() {
        return name;
    }

    final String getId() {
        return id;
    }

    final String getFolder() {
        return id;
    }

    final String getFamilyPath() {
        return id;
    }

    final double getHighCutoff() {
        return max;
    }

    final double getMediumCutoff() {
        return avg;
    }

    final double getLowCutoff() {
        return min;
    }

    final int getLeft() {
        return 7;
    }

    final int getRight() {
        return 7;
    }

    // tyrosine kinases take Y, the others S and T
    final String getResidues() {
        return group.equals("TK") ? "Y" : "ST";
    }

    final String getMatrixName() {
        return specificity;
    }

    @Override
    public final String toString() {
        return name + "\t" + id + "\t" + group + "\t" + family + "\t" + avg + "\t" + min + "\t" + max + "\t"
                + specificity + "\t" + elmNumber + "\t" + pepstarNumber;
    }
}
