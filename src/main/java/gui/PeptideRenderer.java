package gui;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/** Draws a peptide centred, with the residue at the given index (the site) in bold red. */
public class PeptideRenderer extends DefaultTableCellRenderer {

  private int centre;

  public PeptideRenderer(int centre) {
    this.centre = centre;
    setHorizontalAlignment(JLabel.CENTER);
  }

  protected void setValue(Object value) {
    String peptide = value == null ? "" : value.toString();
    if (peptide.length() > centre) {
      peptide = "<html>" + peptide.substring(0, centre) + "<font color=red><b>" + peptide.charAt(centre)
          + "</b></font>" + peptide.substring(centre + 1) + "</html>";
    }
    setText(peptide);
  }

}
