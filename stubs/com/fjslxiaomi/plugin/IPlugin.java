/* Stand-in for the channel SDK's core (not the real one): a plug-in that the SDK calls at a node. */
package com.fjslxiaomi.plugin;

public interface IPlugin {
    void callPlugin(Object... args);
}
