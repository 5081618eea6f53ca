/*
 * Stand-in for the channel SDK's Application (not the real one). Each start of the app is a new
 * process: the SDK starts afresh, then loads the plug-ins that the manifest's meta-data
 * "sqk.plugins" names (IPluginInit classes, comma separated).
 */
package com.sqk.sdk;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.fjslxiaomi.plugin.IPluginInit;

public class SuperSYApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SuperSYSDK.restart();
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            String plugins = metaData == null ? null : metaData.getString("sqk.plugins");
            if (plugins != null) {
                for (String name : plugins.split(",")) {
                    IPluginInit init = (IPluginInit) Class.forName(name.trim()).newInstance();
                    init.registerPlugins(SuperSYSDK.getInstance().pluginManager);
                }
            }
        } catch (Exception e) {
            Log.e("SuperSYApplication", "plug-ins not loaded", e);
        }
    }
}
