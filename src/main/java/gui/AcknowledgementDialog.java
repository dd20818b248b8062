/*
 * Shows fixed thanks to the data providers in a TextDialog titled Acknowledgement, with its text
 * set at 12 points.
 */
package gui;

import java.awt.Frame;

/** The Help > Acknowledgement dialog. */
public class AcknowledgementDialog extends TextDialog {

  public AcknowledgementDialog(Frame owner, boolean modal) {
    super(owner, modal, "Acknowledgement", "The predictions use protein entries of UniProt (www.uniprot.org)\n"
        + "and experimental and STRING protein-protein interactions.\n"
        + "We thank the providers of these data.", 12);
  }

}
