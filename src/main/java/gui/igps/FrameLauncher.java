package gui.igps;

import gui.AppConfig;

/**
 * Runnable that builds a new iGPSFrame and hands it to AppConfig.show.
 */
final class FrameLauncher implements Runnable {
    public final void run() {
        AppConfig.show(new iGPSFrame());
    }
}
