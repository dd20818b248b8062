/*
 * Mutable graph vertex: position, per-step layout displacement, and display flags.
 */
package gui.pathnet;

final class Node
{
  String label;
  String description;
  NodeType type;
  double x;
  double y;
  double dx;
  double dy;
  boolean active;
  boolean locked;
  boolean highlighted;
  boolean selected;
  boolean inPathway;

  Node() {}
}
