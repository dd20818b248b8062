/*
 * Holds one edge of the interaction network: two endpoints, each with a name, id and node type,
 * plus three flags. The endpoint types can be changed after construction, while the ids and names
 * cannot.
 */
package gui.pathnet;

final class PhosphoInteraction {
  private String name1;
  private String id1;
  private NodeType type1;

  private String name2;
  private String id2;
  private NodeType type2;

  /**
   * For site pairs this is true when the evidence mentions "Exp.". For user pairs it is true when
   * the pair is in the experimental file.
   */
  private boolean experimental;
  /**
   * True when the second protein takes part in more than one site interaction.
   */
  private boolean shared;
  /**
   * True for substrate/kinase edges taken from sites, false for protein-protein links.
   */
  private boolean kinaseSourced;

  PhosphoInteraction(String name1, String id1, NodeType type1, String name2, String id2, NodeType type2, boolean experimental, boolean shared, boolean kinaseSourced) {
    this.name1=name1;
    this.id1=id1;
    this.type1=type1;

    this.name2=name2;
    this.id2=id2;
    this.type2=type2;

    this.experimental=experimental;
    this.shared=shared;
    this.kinaseSourced=kinaseSourced;
  }

  final boolean isKinaseSourced() {
    return this.kinaseSourced;
  }

  final boolean isShared() {
    return this.shared;
  }

  final void markShared(boolean shared) {
    this.shared=true;
  }

  final NodeType getType1() {
    return this.type1;
  }

  public final void setType1(NodeType type1) {
    this.type1=type1;
  }

  public final void setType2(NodeType type2) {
    this.type2=type2;
  }

  final NodeType getType2() {
    return this.type2;
  }

  final String getId2() {
    return this.id2;
  }

  final String getId1() {
    return this.id1;
  }

  final String getName2() {
    return this.name2;
  }

  final String getName1() {
    return this.name1;
  }

  final boolean isExperimental() {
    return this.experimental;
  }
}
