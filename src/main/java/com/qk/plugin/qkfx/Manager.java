/*
 * Plugin registration entry point: when the plugin manager calls registerPlugins, it logs under
 * TAG and binds a new SetGameRolePlugin to the set-game-role node.
 */
package com.qk.plugin.qkfx;

import android.util.Log;

import com.fjslxiaomi.plugin.IPluginInit;
import com.fjslxiaomi.plugin.PluginManager;
import com.fjslxiaomi.plugin.PluginNode;

/**
 * 批量管理扩展插件注册
 * 
 * 
 */
public class Manager implements IPluginInit {

	public static final String TAG = "plugin.qkfx";

	@Override
	public void registerPlugins(PluginManager pm) {

		Log.d(TAG, "registerPlugins");
		pm.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());

	}

}
