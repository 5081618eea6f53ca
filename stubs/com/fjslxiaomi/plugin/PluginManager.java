/* Stand-in for the channel SDK's core (not the real one): the plug-ins registered at each node. */
package com.fjslxiaomi.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {

    private final Map<String, IPlugin> plugins = new HashMap<String, IPlugin>();

    public void registerPlugin(String node, IPlugin plugin) {
        plugins.put(node, plugin);
    }

    public void callPlugin(String node, Object... args) {
        IPlugin plugin = plugins.get(node);
        if (plugin != null) {
            plugin.callPlugin(args);
        }
    }
}
