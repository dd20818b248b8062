/*
 * Node kinds; they decide shape, colour, pinning and the Input view.
 */
package gui.pathnet;

enum NodeType {Substrate,Kinase,InputKinase}
