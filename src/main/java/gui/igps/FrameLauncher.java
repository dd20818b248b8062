package gui.igps;

import gui.AppConfig;

/**
 * Runnable that builds a new iGPSFrame and hands it to AppConfig.showWindow.
 */
final class FrameLauncher implements Runnable {
    public final void run() {
        AppConfig.showWindow(new iGPSFrame());
    }
}
