/*
 * Hosts an Egret native game and bridges it to SuperSYSDK for login, logout, account switching,
 * payment and exit. onCreate configures and starts the engine, shows a launch image until the
 * engine reports running, checks phone and storage permissions, then registers the SDK notifiers
 * before initializing the SDK. The game sends comma-separated commands through sendToNative into
 * recJSMsg, which turns them into SDK calls. SDK results return through the notifiers as
 * comma-joined messages from sendToJS, with 0 for success, 1 for failure and 2 for cancel. Each
 * lifecycle callback it overrides is also forwarded to SDKManager.
 */
package com.rc.fsb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fjslxiaomi.User;
import com.sqk.sdk.SDKExt;
import com.sqk.sdk.SDKManager;
import com.sqk.sdk.SuperSYSDK;
import com.sqk.sdk.data.GameRoleInfo;
import com.sqk.sdk.data.OrderInfo;
import com.sqk.sdk.notifier.ExitNotifier;
import com.sqk.sdk.notifier.InitNotifier;
import com.sqk.sdk.notifier.LoginNotifier;
import com.sqk.sdk.notifier.LogoutNotifier;
import com.sqk.sdk.notifier.PayNotifier;
import com.sqk.sdk.notifier.SwitchAccountNotifier;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    private EgretNativeAndroid nativeAndroid;
    private final String TAG = "MainActivity";
    /**
     * Read only once, when onCreate hands it to the SDK before init.
     */
    private boolean isLandscape = false; //根据游戏设置 是否横屏

    /**
     * Both credentials go to every SuperSYSDK.init call, the direct one in onCreate and the one
     * after the permission result.
     */
    private String productCode = "YOUR_PRODUCT_CODE";
    private String productKey = "YOUR_PRODUCT_KEY";
    /**
     * The image and the loading text stay in rootLayout from showLoadingView until hideLoadingView
     * removes them and sets these fields to null.
     */
    private ImageView launchScreenImageView = null;
    private FrameLayout rootLayout = null;
    private TextView loadingText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nativeAndroid = new EgretNativeAndroid(this);

        // An early return here skips content, SDK init and SDKManager.onCreate, so none of the
        // later setup happens on such devices.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        /**
         * The showFPS of config attribute is used to specify whether the fps display is visible.
         * The default value is false.
         * The default fps display position is located at the top left corner of the screen.
         * */
        nativeAndroid.config.showFPS = false;
        /**
         * The fpsLogTime of config attribute is used to specify how often fps information is
         * collected when showFPS is set to true.
         * */
        nativeAndroid.config.fpsLogTime = 30;
        /**
         * The disableNativeRender of config attribute is used to specify whether to use native rendering.
         * Native rendering can improve performance on the platform of android 3.0 or above.
         * The default value is false.
         * */
        nativeAndroid.config.disableNativeRender = false;
        /**
         * The clearCache of config attribute is used to specify whether to clear cache from files.json kept in local device
         * before egret loads resource files. You should set it to true during developing period.
         * Then set it to false for release.
         * Performance will be improved when you play the game next time but setting it to false.
         * */
        nativeAndroid.config.clearCache = false;
        /**
         * The loadingTimeout of config attribute is used to set a timeout limit in millisecond in requesting resource files.
         * Set loadingTimeout to zero means no limit.
         * */
        nativeAndroid.config.loadingTimeout = 0;
        /**
         * 沉浸模式，隐藏虚拟按键
         *      This feature is valid for android 4.4 or above.
         **/
        nativeAndroid.config.immersiveMode = true;
        /**
         * 设置刘海屏
         * Let the game interface extend into the notch area.
         * This feature is valid for android 9.0 or above.
         * The default value is false.
         * */
        nativeAndroid.config.useCutout = true;


        // Registers the engine's message handlers before initialize loads the game page.
        setExternalInterfaces();
        // A failed start returns early in the same way, leaving the SDK uninitialized.
        if (!nativeAndroid.initialize("http://203.0.113.1/index.html")) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        } else {
            // The engine's root FrameLayout becomes the whole screen; the loading views are
            // stacked on top of it next.
            setContentView(nativeAndroid.getRootFrameLayout());
        }

        rootLayout = nativeAndroid.getRootFrameLayout();
        // Needs rootLayout assigned first, because showLoadingView adds its views to it.
        showLoadingView();
        /**
         * 设置横竖屏
         * */
        SuperSYSDK.getInstance().setIsLandScape(isLandscape);

        try {
            // Only when both permissions are already granted are the notifiers set and the SDK
            // initialized here, in that order. Otherwise a request with code 1 moves both steps to
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                initQkNotifiers();//初始化通知回调
                SuperSYSDK.getInstance().init(this, productCode, productKey);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }catch (Exception e){
            // Any exception from the check also falls back to the request, so init still happens
            // in the result callback.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // Runs on every path that reaches this point, whether init ran directly or waits for the
        // permission result.
        SDKManager.getInstance().onCreate(this);

        //接收JS通过sendToNative发来的消息
        nativeAndroid.setExternalInterface("sendToNative",new INativePlayer.INativeInterface(){
            @Override
            public void callback(String message){
                // Routes every game message into recJSMsg; this handler uses the same name that
                // setExternalInterfaces registered an echo handler under.
                recJSMsg(message);
            }
        });
    }

    /**
     * 权限回调
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both outcomes run the same notifier setup and SDK init, so the SDK starts whether or not
        // the first permission was granted; only grantResults[0] is examined.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initQkNotifiers();//初始化通知回调
            SuperSYSDK.getInstance().init(this, productCode, productKey);
        } else {
            initQkNotifiers();//初始化通知回调
            SuperSYSDK.getInstance().init(this, productCode, productKey);
        }
    }

    /**
     * 进入游戏前  显示Loading
     * */
    private void showLoadingView() {

        launchScreenImageView = new ImageView(this);

        // The launch image is stretched by FIT_XY to fill whatever bounds the view gets, ignoring
        // its aspect ratio.
        Drawable backgroundDrawable = getResources().getDrawable(R.drawable.bg);

        launchScreenImageView.setImageDrawable(backgroundDrawable);
        launchScreenImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rootLayout.addView(launchScreenImageView, layoutParams);

        loadingText = new TextView(this);
        loadingText.setText("正在加载，请稍候···");
        loadingText.setTextColor(Color.GREEN);
        loadingText.setTextSize(20.0f);
        loadingText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // Bottom gravity plus 300 pixels of bottom padding places the text that far above the
        // lower edge of its view.
        loadingText.setPadding(0,0,0,300);
        // Added without params, so the text takes the FrameLayout's defaults and is drawn above
        // the image, which was added first.
        rootLayout.addView(loadingText);
    }

    /**
     * Called when the engine reports running; it expects showLoadingView to have filled both
     * fields.
     */
    private void hideLoadingView(){
        rootLayout.removeView(launchScreenImageView);
        rootLayout.removeView(loadingText);
        Drawable backgroundDrawable = launchScreenImageView.getDrawable();
        launchScreenImageView.setImageDrawable(null);
        // Clearing the callback breaks the drawable's reference back to the removed view, so
        // neither holds the other.
        backgroundDrawable.setCallback(null);
        launchScreenImageView = null;
        loadingText = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKManager.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKManager.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The engine pauses before the SDK hears of it; onResume keeps the same order for
        // resuming.
        nativeAndroid.pause();
        SDKManager.getInstance().onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        SDKManager.getInstance().onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result =true;
        // Back goes to exit() and the method returns false; every other key gets the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            result = false;
        }else {
            result = super.onKeyDown(keyCode,event);
        }
        return result;
    }

    private void setExternalInterfaces() {

        //接收JS通过sendToNative发来的消息
        nativeAndroid.setExternalInterface("sendToNative",new INativePlayer.INativeInterface(){
            @Override
            public void callback(String message){
                Log.d(TAG, "Get message: " + message);
                // Echoes each message back to the game, prefixed with the same text it logs.
                nativeAndroid.callExternalInterface("sendToJS","Get message: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "Get @onState: " + message);
                JSONObject json = null;
                try {
                    // The message is JSON with a state field; only starting and running are
                    // handled, and any other state matches no case.
                    json = new JSONObject(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String state = null;
                try {
                    state = json.getString("state");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                switch (state) {
                    case "starting":
                        Log.e(TAG, "Engine starting");//引擎开始加载
                        break;
                    case "running":
                        Log.e(TAG, "Engine is rendering");//引擎完成渲染 隐藏加载图
                        // Only running removes the loading views; starting just logs.
                        hideLoadingView();
                        break;
                }
            }
        });

        nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Engine errors and script errors are only logged, never reported to the game.
                Log.e(TAG,"Get @onError: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@onJSError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG,"Get @onJSError: " + message);

            }
        });
    }

    @Override
    protected  void onStop() {
        super.onStop();
        SDKManager.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Pass-through so the SDK sees new intents and activity results delivered to this
        // Activity.
        SDKManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 接收JS 消息
     * */
     public void recJSMsg(String msg) {
         Log.e(TAG, "Get @recJSMsg: " + msg);
         // Limit -1 keeps trailing empty fields, so pay,a,, splits into four parts and empty
         // values keep their positions. The first part is the command; each if is tested
         // separately, and an unknown command does nothing.
         String[] args_array = msg.split(",", -1);
         String type = args_array[0];
         if (type.equals("login")) {
             // The device id is only logged before login starts.
             Log.d("SuperSYSDK", "" + SDKExt.getInstance().getDeviceID(this));
             SuperSYSDK.getInstance().login(this);
         }
         if (type.equals("exit")) {
             SuperSYSDK.getInstance().exit(this);
             // The SDK exit is called first, then the engine is shut down.
             nativeAndroid.exitGame();
         }
         if (type.equals("uploadUserInfo")) {
             // uploadUserInfo reads indices 1 to 17: index 1 is the create flag and the rest is
             // role data.
             setUserInfo(args_array);
         }
         if (type.equals("logout")) {
             SuperSYSDK.getInstance().logout(this);
         }
         if (type.equals("pay")) {
             // pay reads indices 1 to 15; see pay for their order.
             pay(args_array);
         }
     }

    /**
     * 给js发消息
     * @param args
     */
    public void sendToJS(String... args) {
        // Each argument is followed by a comma, including the last: sendToJS("pay","0","A","B")
        // sends pay,0,A,B, to the game.
        String msg = "";
        for (String arg : args) {
            msg += arg + ",";
        }
        nativeAndroid.callExternalInterface("sendToJS", msg);
    }

    /**
     * 支付
     * @param pars
     */
    private void pay(String[] pars) {
        // Fields 1 to 9 fill the role and fields 10 to 15 fill the order. A non-number in field 12
        // or 13 throws NumberFormatException, and fewer than 16 fields fail on indexing.
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(pars[1]);
        roleInfo.setServerName(pars[2]);
        roleInfo.setGameRoleName(pars[3]);
        roleInfo.setGameRoleID(pars[4]);
        roleInfo.setGameUserLevel(pars[5]);
        roleInfo.setVipLevel(pars[6]);
        roleInfo.setGameBalance(pars[7]);
        roleInfo.setPartyName(pars[8]);
        roleInfo.setRoleCreateTime(pars[9]);

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(pars[10]);
        orderInfo.setGoodsName(pars[11]);
        orderInfo.setCount(Integer.parseInt(pars[12]));
        // Integer division by 100 drops the remainder, so a field of 1999 gives an amount of 19.
        orderInfo.setAmount(Integer.parseInt(pars[13])/100);
        orderInfo.setGoodsID(pars[14]);
        orderInfo.setGoodsDesc(pars[15]);
        /**
         * 调用支付接口
         */
        SuperSYSDK.getInstance().pay(this, orderInfo, roleInfo);
    }

    /**
     * 退出游戏
     * */
    private void exit() {
        // When the SDK shows its own exit dialog, the SDK handles the exit; otherwise the message
        // exit, is sent to the game.
        if (SuperSYSDK.getInstance().isShowExitDialog()) {
            SuperSYSDK.getInstance().exit(this);
        } else {
            sendToJS("exit");
        }
    }

    /**
     * 更新角色信息
     * @param pars
     */
    public void setUserInfo(String[] pars) {
        // The field layout differs from pay: index 1 is the create flag, so role data starts at
        // index 2.
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(pars[2]);
        roleInfo.setServerName(pars[3]);
        roleInfo.setGameRoleName(pars[4]);
        roleInfo.setGameRoleID(pars[5]);
        roleInfo.setGameUserLevel(pars[6]);
        roleInfo.setVipLevel(pars[7]);
        roleInfo.setGameBalance(pars[8]);
        roleInfo.setPartyId(pars[9]);
        roleInfo.setPartyName(pars[10]);
        roleInfo.setPartyRoleId(pars[11]);
        roleInfo.setPartyRoleName(pars[12]);
        roleInfo.setGameRoleGender(pars[13]);
        roleInfo.setGameRolePower(pars[14]);
        roleInfo.setProfessionId(pars[15]);
        roleInfo.setProfession(pars[16]);
        roleInfo.setRoleCreateTime(pars[17]);
        // Example: a field 1 of 1 marks a newly created role; 0 or any other number does not, and
        // text that is not a number throws.
        boolean isCreateRole = Integer.parseInt(pars[1]) == 1;
        SuperSYSDK.getInstance().setGameRoleInfo(MainActivity.this, roleInfo, isCreateRole);
    }

    /**
     * SDK回调初始化
     */
    private void initQkNotifiers() {

        //设置SDK接口调用结果的通知
        SuperSYSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    // Each setter returns the SDK instance, so all six notifiers are chained onto
                    // one object; both places that call init set them first.
                    @Override
                    public void onSuccess() {
                        System.out.println("初始化成功");
                        Log.e("MainActivity","初始化成功");
                    }

                    @Override
                    public void onFailed(final String message, final String trace) {

                        // Init failure is only logged; the game is not told.
                        Log.e("MainActivity","初始化失败:"+message);
                    }
                })
                .setLoginNotifier(new LoginNotifier() {

                    @Override
                    public void onSuccess(final String uid, final String token) {
                        // A success with a null uid or token sends nothing to the game.
                        if (uid != null && token != null) {
                            Log.e("MainActivity","登陆成功"+"\n\r"+"UserID:  "+ uid);
                            // Sends login,0,uid,token,name, with the user name taken from User.
                            sendToJS("login", "0",uid,token,User.getInstance().getUserInfo().getUserName());
                        }
                    }

                    @Override
                    public void onCancel() {
                        System.out.println("取消登陆");
                        // Cancel sends login,2, to the game.
                        sendToJS("login", "2");
                    }

                    @Override
                    public void onFailed(final String message, final String trace) {
                        /**
                         * 登陆失败重新登陆
                         */
                        Log.e("MainActivity","登陆失败:"+message);
                        // Confirm retries by feeding login back through recJSMsg; cancel shuts
                        // down SDK and engine in the same order as the exit command.
                        MyDialog.show(MainActivity.this, "登录失败，请重新登录", new MyDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                recJSMsg("login");
                            }

                        }, new MyDialog.OnCancelListener() {
                            @Override
                            public void onCancelClick() {
                                SuperSYSDK.getInstance().exit(MainActivity.this);
                                nativeAndroid.exitGame();
                            }
                        });
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        System.out.println("注销成功");
                        sendToJS("logout", "0");
                    }

                    @Override
                    public void onFailed(final String message, final String trace) {
                        System.out.println("注销失败:" + message);
                        // Logout reports only a status: 0 on success and 1 on failure, with no
                        // message.
                        sendToJS("logout", "1");
                    }
                }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(final String uid, final String token) {
                // Account switch success also needs both uid and token, and sends only status 0,
                // not the new uid.
                if (uid != null && token != null) {
                    System.out.println("切换账号成功"+"\n\r"+"UserID:  "+ uid);
                    sendToJS("switchAccount", "0");
                }
            }

            @Override
            public void onFailed(final String message, final String trace) {
                System.out.println("切换账号失败:" + message);
                sendToJS("switchAccount", "1");
            }

            @Override
            public void onCancel() {
                System.out.println("取消切换账号");
                sendToJS("switchAccount", "2");
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(final String sdkOrderID, final String cpOrderID, final String extrasParams) {
                System.out.println("支付成功，sdkOrderID:" + sdkOrderID+",cpOrderID:"+cpOrderID);
                // Pay results carry cpOrderID, the id the game sent as field 10, so the game can
                // match each result to its order.
                sendToJS("pay", "0",sdkOrderID,cpOrderID);
            }

            @Override
            public void onCancel(final String cpOrderID) {
                System.out.println("支付取消，cpOrderID:" + cpOrderID);
                sendToJS("pay","2",cpOrderID);
            }

            @Override
            public void onFailed(final String cpOrderID, final String message, final String trace) {
                System.out.println("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
                // Failure also carries the SDK message after the order id.
                sendToJS("pay","1",cpOrderID,message);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // A confirmed exit finishes this Activity only.
                finish();
            }
            @Override
            public void onFailed(final String message, final String trace) {
                System.out.println("退出失败：" + message);
                // Exit failure sends status 1 with the SDK message.
                sendToJS("exit","1",message);
            }
        });
    }
}
