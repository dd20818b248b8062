package gui.igps;

/**
 * An edge within the network.
 *
 */
final class Edge {

    /**
     * Indexes into the panel's nodes array.
     */
    int sourceIndex;
    int targetIndex;
    /**
     * Spring rest length in pixels.
     */
    double restLength;
    boolean isArrow;
}
