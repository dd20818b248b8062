package gui.igps;

/**
 * A node of the network: x and y are its position, dx and dy the pending displacement of one
 * layout step.
 */
final class Node
{


	String label;
	String description;
	KinaseRole role;

	double x;
	double y;
	double dx;
	double dy;

	boolean active;
	boolean locked;
	boolean highlighted;

	boolean selected;
	boolean inPathway;

}// class Node
