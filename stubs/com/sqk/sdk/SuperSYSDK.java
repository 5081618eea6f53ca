/*
 * Stand-in for the channel SDK (not the real one: no sign-in or billing server). Sign-in is a guest
 * sign-in for this device; billing answers unpaid unless a test's own call sets it to pay; the
 * plug-ins registered at a node are called there.
 */
package com.sqk.sdk;

import android.app.Activity;
import android.util.Log;

import com.fjslxiaomi.Platform;
import com.fjslxiaomi.User;
import com.fjslxiaomi.entity.UserInfo;
import com.fjslxiaomi.plugin.PluginManager;
import com.fjslxiaomi.plugin.PluginNode;
import com.sqk.sdk.data.GameRoleInfo;
import com.sqk.sdk.data.OrderInfo;
import com.sqk.sdk.notifier.ExitNotifier;
import com.sqk.sdk.notifier.InitNotifier;
import com.sqk.sdk.notifier.LoginNotifier;
import com.sqk.sdk.notifier.LogoutNotifier;
import com.sqk.sdk.notifier.PayNotifier;
import com.sqk.sdk.notifier.SwitchAccountNotifier;

import java.util.UUID;

public class SuperSYSDK {

    private static final String TAG = "SuperSYSDK";
    private static SuperSYSDK instance = new SuperSYSDK();

    final PluginManager pluginManager = new PluginManager();
    private boolean landScape;
    private boolean initialised = false;
    private boolean paying = false;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;

    public static SuperSYSDK getInstance() {
        return instance;
    }

    /** A new process: nothing initialised, nobody signed in, no notifier, no plug-in. */
    static void restart() {
        instance = new SuperSYSDK();
        User.getInstance().setUserInfo(null);
        Platform.getInstance().setExitNotifier(null);
    }

    public void setIsLandScape(boolean landScape) {
        this.landScape = landScape;
    }

    public SuperSYSDK setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
        return this;
    }

    public SuperSYSDK setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
        return this;
    }

    public SuperSYSDK setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
        return this;
    }

    public SuperSYSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
        return this;
    }

    public SuperSYSDK setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
        return this;
    }

    public SuperSYSDK setExitNotifier(ExitNotifier notifier) {
        Platform.getInstance().setExitNotifier(notifier);
        return this;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty()) {
            initNotifier.onFailed("productCode and productKey are required", "");
            return;
        }
        initialised = true;
        Log.d(TAG, "init, landscape " + landScape);
        initNotifier.onSuccess();
    }

    /** A guest sign-in for this device; while a user is signed in, a switch of account. */
    public void login(Activity activity) {
        String deviceID = SDKExt.getInstance().getDeviceID(activity);
        if (!initialised || deviceID == null) {
            loginNotifier.onFailed(initialised ? "this device has no ID" : "the SDK is not initialised", "");
            return;
        }
        boolean switching = User.getInstance().getUserInfo() != null;
        String uid = "guest_" + deviceID;
        String token = UUID.randomUUID().toString();
        User.getInstance().setUserInfo(new UserInfo("游客" + deviceID));
        if (switching) {
            switchAccountNotifier.onSuccess(uid, token);
        } else {
            loginNotifier.onSuccess(uid, token);
        }
    }

    public void logout(Activity activity) {
        if (User.getInstance().getUserInfo() == null) {
            logoutNotifier.onFailed("nobody is signed in", "");
            return;
        }
        User.getInstance().setUserInfo(null);
        logoutNotifier.onSuccess();
    }

    /** For tests only: whether billing answers paid. */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        if (!paying || User.getInstance().getUserInfo() == null) {
            payNotifier.onFailed(orderInfo.getCpOrderID(), paying ? "nobody is signed in" : "unpaid", "");
            return;
        }
        payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), "");
    }

    public boolean isShowExitDialog() {
        return false;
    }

    public void exit(Activity activity) {
        Platform.getInstance().getExitNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.d(TAG, "setGameRoleInfo, create " + isCreateRole);
        pluginManager.callPlugin(PluginNode.SET_GAME_ROLE, activity, roleInfo);
    }
}
