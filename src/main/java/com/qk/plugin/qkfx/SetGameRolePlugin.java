/*
 * Runs when the game reports role info and shows a blocking AlertDialog when two things hold: the
 * current user is barred from creating roles, and the role was created after the bar time. It
 * expects args[0] to be an Activity and args[1] a GameRoleInfo, and compares both times as numbers
 * parsed from strings. Once the dialog field is set it never goes back to null, so later calls
 * skip the check and only log.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.util.Log;

import com.fjslxiaomi.User;
import com.fjslxiaomi.entity.GameRoleInfo;
import com.fjslxiaomi.entity.UserInfo;
import com.fjslxiaomi.plugin.IPlugin;

/**
 * 设置玩家信息接口
 * 
 * 
 */
public class SetGameRolePlugin implements IPlugin {
	/**
	 * Null until the UI-thread task builds the dialog; after that it keeps the first branch from
	 * being taken again.
	 */
	private AlertDialog dialog = null;
	private GameRoleInfo roleInfo = null;
	private Activity activity = null;
	private UserInfo userInfo = null;

	@Override
	public void callPlugin(Object... args) {

		Log.d("plugin.qkfx", "call SetGameRolePlugin");
		userInfo = User.getInstance().getUserInfo();
		try {
			if (userInfo != null && userInfo.isStopCreateRole()
					&& dialog == null) {
				this.activity = (Activity) args[0];
				this.roleInfo = (GameRoleInfo) args[1];
				if (activity != null && roleInfo != null
						&& roleInfo.getGameRoleID() != null
						&& roleInfo.getRoleCreateTime() != null
						&& !roleInfo.getRoleCreateTime().equals("")) {
					// Both values go through Integer.parseInt, so text that is not a number, or
					// one outside int range, throws and lands in the catch below. Example: a
					// create time of 120 and a stop time of 100 show the dialog, while 100 and 100
					// do not.
					long createTime = Integer.parseInt(roleInfo
							.getRoleCreateTime());
					long stopCreateTime = Integer.parseInt(userInfo
							.getStopCreateTime());
					Log.d("plugin.qkfx", "禁止时间   stopCreateTime： " + (stopCreateTime)
							+ "  创角时间： " + createTime);

					// 角色在禁止创角时间之后创建时弹出提示
					if (createTime > stopCreateTime) {
						// The Dialog is created and shown on the UI thread, and the field is
						// assigned only when this task runs.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog = new AlertDialog(activity);
								dialog.show();
							}
						});

					}
				} else {
					Log.d("plugin.qkfx", "无法获取到roleInfo中的数据");
				}
			} else {
				Log.e("plugin.qkfx", "erro ");
			}
		} catch (Exception e) {
			// Also reached on a wrong argument type or fewer than two arguments, not only on parse
			// failures.
			Log.d("plugin.qkfx", "解析createTime失败");
			e.printStackTrace();
		}
	}
}
