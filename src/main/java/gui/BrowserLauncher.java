package gui;

import java.awt.Desktop;
import java.net.URI;

/** Opens links in the desktop browser. */
public class BrowserLauncher {

  /** Opens the URL in the default browser; a failure is only printed. */
  public static void openURL(String url) {
    try {
      Desktop.getDesktop().browse(new URI(url));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
