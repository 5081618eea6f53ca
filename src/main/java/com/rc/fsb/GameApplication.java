/*
 * Application entry class; onCreate only defers to SuperSYApplication's own startup.
 */
package com.rc.fsb;

import com.sqk.sdk.SuperSYApplication;

/**
 *
 * SDK接入需要继承SuperSYApplication
 */
public class GameApplication extends SuperSYApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
