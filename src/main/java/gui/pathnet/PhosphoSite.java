/*
 * Holds one site: an id, a position, a name and its InteractionData kind, set only in the
 * constructor; toString joins the four with tabs in that order.
 */
package gui.pathnet;

final class PhosphoSite
{
  private String id;
  private int position;
  private String name;
  private InteractionData kind;

  PhosphoSite(String id, int position, String name, InteractionData kind)
  {
    this.id = id;
    this.position = position;
    this.name = name;
    this.kind = kind;
  }

  final InteractionData getKind()
  {
    return kind;
  }

  final String getId()
  {
    return id;
  }

  final String getName()
  {
    return name;
  }

  final int getPosition()
  {
    return position;
  }

  @Override
  public final String toString()
  {
    return id + "\t" + position + "\t" + name + "\t" + kind;
  }
}
