/*
 * Connection between two node indices, with a spring rest length and a direction flag.
 */
package gui.pathnet;

final class Edge
{
  int from;
  int to;
  double weight;
  boolean directed;
}
