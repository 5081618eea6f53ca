/* Stand-in for the channel SDK (not the real one): the role the game builds; the SDK hands the same role to its plug-ins. */
package com.sqk.sdk.data;

public class GameRoleInfo extends com.fjslxiaomi.entity.GameRoleInfo {
}
