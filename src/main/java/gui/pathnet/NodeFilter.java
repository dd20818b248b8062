/*
 * Chooses which node types updateLayout pins in place during layout.
 */
package gui.pathnet;

enum NodeFilter {None,Substrate,Kinase,All}
