package gui.igps;

/**
 * Which kind of nodes are held in place by the layout.
 *
 */
enum FilterMode {

    /**
     * Picks which roles step marks curated and holds still: None moves all, All holds all.
     */
    None,
    Substrate,
    Kinase,
    All
}
