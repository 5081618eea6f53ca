/* Stand-in for the channel SDK's core (not the real one): the nodes at which plug-ins are called. */
package com.fjslxiaomi.plugin;

public class PluginNode {
    /** Called with (Activity, GameRoleInfo) when the game sets its role. */
    public static final String SET_GAME_ROLE = "setGameRole";
}
