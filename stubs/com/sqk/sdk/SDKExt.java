/* Stand-in for the channel SDK (not the real one): the device's ID, its Settings.Secure ANDROID_ID (null when it has none). */
package com.sqk.sdk;

import android.content.Context;
import android.provider.Settings;

public class SDKExt {

    private static final SDKExt instance = new SDKExt();

    public static SDKExt getInstance() {
        return instance;
    }

    public String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
