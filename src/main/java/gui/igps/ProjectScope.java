package gui.igps;

/** This enum stands for the project scope. */
enum ProjectScope {

    /**
     * Renaming a constant changes name() and valueOf(), and reordering changes ordinal().
     */
    All, Input, Pathway;
}
