/* Stand-in for the channel SDK (not the real one): the activity's lifecycle, handed to the SDK, which logs it. */
package com.sqk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class SDKManager {

    private static final SDKManager instance = new SDKManager();

    public static SDKManager getInstance() {
        return instance;
    }

    private void log(String event, Activity activity) {
        Log.d("SDKManager", event + " " + activity);
    }

    public void onCreate(Activity activity) { log("onCreate", activity); }
    public void onStart(Activity activity) { log("onStart", activity); }
    public void onRestart(Activity activity) { log("onRestart", activity); }
    public void onPause(Activity activity) { log("onPause", activity); }
    public void onResume(Activity activity) { log("onResume", activity); }
    public void onStop(Activity activity) { log("onStop", activity); }
    public void onDestroy(Activity activity) { log("onDestroy", activity); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode, activity);
    }
    public void onNewIntent(Intent intent) {
        Log.d("SDKManager", "onNewIntent " + intent);
    }
}
