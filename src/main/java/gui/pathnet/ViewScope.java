/*
 * Lists three view scopes, All, Input and Pathway, with no fields or behaviour.
 */
package gui.pathnet;

enum ViewScope
{
    All,
    Input,
    Pathway
}
