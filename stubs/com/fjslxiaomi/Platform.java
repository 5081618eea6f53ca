/* Stand-in for the channel SDK's core (not the real one): holds the exit notifier that the app set through SuperSYSDK. */
package com.fjslxiaomi;

import com.sqk.sdk.notifier.ExitNotifier;

public class Platform {

    private static final Platform instance = new Platform();
    private ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return instance;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    public void setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }
}
