package gui;

import java.awt.Frame;

/** The Help > About dialog: the owner window's title and the terms of use, in the given font size. */
public class AboutDialog extends TextDialog {

  public AboutDialog(Frame owner, boolean modal, int fontSize) {
    super(owner, modal, "About", owner.getTitle().trim() + "\n\n"
        + "All copyrights reserved, Example Team, P.R.CHINA\n"
        + "The program and related results are ONLY free for academic researches.", fontSize);
  }

}
