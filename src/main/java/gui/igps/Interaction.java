/*
 * Holds one network edge: the id, name and role of each end plus three flags. Only the two roles
 * and the shared flag can change after construction; the getters return the stored values as they
 * are.
 */
package gui.igps;

/**
 * One edge of the network. In a kinase-substrate edge the source is the substrate (the queried
 * protein) and the target the kinase; a protein-protein edge joins two queried proteins.
 */
class Interaction {
    private String sourceName;
    private String sourceId;
    private KinaseRole sourceRole;
    private String targetName;
    private String targetId;
    private KinaseRole targetRole;
    /**
     * For prediction edges this is set when the interaction text contains "Exp."; for protein-pair
     * edges, when the pair is listed in the .eppi file.
     */
    private boolean experimental;
    /**
     * Every protein-pair edge is built with true; prediction edges start false and are set by
     * markShared when their target id appears on more than one edge.
     */
    private boolean shared;
    /**
     * True for edges built from a kinase prediction, false for protein-pair edges.
     */
    private boolean kinaseSourced;

    Interaction(String sourceName, String sourceId, KinaseRole sourceRole,
            String targetName, String targetId, KinaseRole targetRole,
            boolean experimental, boolean shared, boolean kinaseSourced) {
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.sourceRole = sourceRole;
        this.targetName = targetName;
        this.targetId = targetId;
        this.targetRole = targetRole;
        this.experimental = experimental;
        this.shared = shared;
        this.kinaseSourced = kinaseSourced;
    }

    boolean isKinaseSourced() {
        return kinaseSourced;
    }

    boolean isShared() {
        return shared;
    }

    void markShared(boolean shared) {
        this.shared = shared;
    }

    KinaseRole getSourceRole() {
        return sourceRole;
    }
    public void setSourceRole(KinaseRole sourceRole) {
        this.sourceRole = sourceRole;
    }
    public void setTargetRole(KinaseRole targetRole) {
        this.targetRole = targetRole;
    }
    KinaseRole getTargetRole() {
        return targetRole;
    }

    String getTargetId() {
        return targetId;
    }
    String getSourceId() {
        return sourceId;
    }
    String getTargetName() {
        return targetName;
    }
    String getSourceName() {
        return sourceName;
    }
    boolean isExperimental() {
        return experimental;
    }
}
