package gui.pathnet;

import gui.AppConfig;

/**
 * Each run builds a new PNCFrame and hands it to AppConfig.showWindow.
 */
final class PncLauncher implements Runnable
{


    public final void run()
    {

        PNCFrame main = new PNCFrame();

        AppConfig.showWindow(main);

    }// run()

}// class PncLauncher
