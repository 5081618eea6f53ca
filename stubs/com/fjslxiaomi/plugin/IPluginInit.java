/* Stand-in for the channel SDK's core (not the real one): a plug-in's entry, which registers its plug-ins. */
package com.fjslxiaomi.plugin;

public interface IPluginInit {
    void registerPlugins(PluginManager pm);
}
