/*
 * Shows fixed contact text, a team line and a mailing-list address, in a 12-point TextDialog
 * titled Contact Us.
 */
package gui;

import java.awt.Frame;

/** The Help > Contact Us dialog. */
public class ContactDialog extends TextDialog {

  public ContactDialog(Frame owner, boolean modal) {
    super(owner, modal, "Contact Us", "Example Team, P.R.CHINA\n\n"
        + "Mailing list: http://www.mailinglist.example/maillist/mail.cgi", 12);
  }

}
