/*
 * Stand-in for the Egret native engine (not the engine: it renders and fetches nothing). It keeps
 * the game's address, gives the root view, reports the engine's states and passes messages between
 * the app and the game. The game's half is played by whoever drives the app: callFromGame is the
 * game calling a bound native name, and sentToGame holds what the app sent to the game.
 */
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {

    private static final String TAG = "EgretNativeAndroid";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    public final Config config = new Config();
    /** The messages the app sent to the game, oldest first. */
    public final List<String> sentToGame = new ArrayList<String>();

    private final Activity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<String, INativePlayer.INativeInterface>();
    private FrameLayout rootFrameLayout;
    private String url;
    private boolean rendering = false;

    public EgretNativeAndroid(Activity activity) {
        this.activity = activity;
    }

    public boolean checkGlEsVersion() {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public boolean initialize(String url) {
        this.url = url;
        rootFrameLayout = new FrameLayout(activity);
        Log.d(TAG, "initialize " + url);
        callFromGame("@onState", "{\"state\":\"starting\"}");
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String message) {
        Log.d(TAG, "to the game, " + name + ": " + message);
        sentToGame.add(message);
    }

    /** The game calls the native name it was bound to. */
    public void callFromGame(String name, String message) {
        INativePlayer.INativeInterface callback = interfaces.get(name);
        if (callback != null) {
            callback.callback(message);
        }
    }

    public void pause() {
        Log.d(TAG, "game paused");
    }

    public void resume() {
        Log.d(TAG, "game resumed");
        if (url != null && !rendering) {
            rendering = true;
            callFromGame("@onState", "{\"state\":\"running\"}");
        }
    }

    public void exitGame() {
        Log.d(TAG, "game ended");
    }
}
