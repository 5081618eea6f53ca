/*
 * Drives MainActivity under Robolectric while playing the game's side. Each test starts from a
 * fresh GameApplication, and device() sets GL ES 2.0 and the device ID a1b2c3. launch() then
 * grants or withholds the permissions, builds the activity and reads its engine by reflection.
 * game() passes a comma-separated message to the native name sendToNative and returns the newest
 * string the app sent back. The tests check the views, toasts, dialogs, finishing state and those
 * answers.
 */
package com.rc.fsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fjslxiaomi.User;
import com.sqk.sdk.SuperSYSDK;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The app's work, through MainActivity as Android starts it inside GameApplication. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Application app;
    private ActivityController<MainActivity> controller;
    /**
     * Set only by launch(), so game() and the engine checks work only after a launch.
     */
    private EgretNativeAndroid engine;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        // Fails early if Robolectric created some other Application class, since the tests depend
        // on the app's own start-up.
        assertTrue(app instanceof GameApplication);
        // Gives reqGlEsVersion 0x20000, which is major version 2 in the upper 16 bits, so the
        // engine's check of at least 0x20000 passes.
        setGlEs(0x20000);
        setDeviceID("a1b2c3");
    }

    private void setGlEs(int version) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = version;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    private void setDeviceID(String id) {
        // Passing null leaves the device with no ID, so the next login fails;
        // failedLoginAsksAgainOrExits relies on this.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Creates MainActivity; with resume, the engine also starts rendering. */
    private MainActivity launch(boolean granted, boolean resume) throws Exception {
        if (granted) {
            // Permissions are granted before the activity is built, so the activity already sees
            // them when it is created.
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        controller = Robolectric.buildActivity(MainActivity.class);
        if (resume) {
            // setup() goes through resume, where the engine reports running and the loading screen
            // goes away; create().start() stops short of that, so the loading screen stays.
            controller.setup();
        } else {
            controller.create().start();
        }
        // This name must match the private field in MainActivity, or the lookup throws
        // NoSuchFieldException.
        Field field = MainActivity.class.getDeclaredField("nativeAndroid");
        field.setAccessible(true);
        engine = (EgretNativeAndroid) field.get(controller.get());
        return controller.get();
    }

    /** The game sends a message; returns the last answer it got. */
    private String game(String message) {
        engine.callFromGame("sendToNative", message);
        List<String> answers = engine.sentToGame;
        // sentToGame only grows, so a message that gets no answer returns the previous answer, and
        // null comes back only while nothing has been sent.
        return answers.isEmpty() ? null : answers.get(answers.size() - 1);
    }

    private static String role(String createTime) {
        // The role's create time is the last of the 18 fields, which is the one field the
        // stop-role tests vary.
        return "uploadUserInfo,1,s1,Server 1,Hero,r1,10,0,100,p1,Party,pr1,Leader,m,999,j1,Warrior," + createTime;
    }

    @Test
    public void launchShowsLoadingScreenAndInitialisesSdk() throws Exception {
        MainActivity activity = launch(true, false);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup root = engine.getRootFrameLayout();
        assertEquals(root, content.getChildAt(0));
        assertEquals(2, root.getChildCount());
        assertTrue(((ImageView) root.getChildAt(0)).getDrawable() != null);
        assertEquals("正在加载，请稍候···", ((TextView) root.getChildAt(1)).getText().toString());
        // Login answers login,0 only when the SDK was initialised, so this line also proves that
        // init ran.
        assertTrue(game("login").startsWith("login,0,"));
    }

    @Test
    public void withoutPermissionsBothAreRequestedAndAnyAnswerInitialisesSdk() throws Exception {
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            MainActivity activity = launch(false, true);
            assertEquals(Arrays.asList(PERMISSIONS),
                    Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
            activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{answer, answer});
            assertTrue(game("login").startsWith("login,0,"));
            // The sign-in survives into the next loop round, so logging out here keeps that
            // round's login from turning into switchAccount.
            assertEquals("logout,0,", game("logout"));
        }
    }

    @Test
    public void deviceWithoutGlEs2GetsToastAndNoEngineView() throws Exception {
        setGlEs(0x10000);
        MainActivity activity = launch(true, true);
        // 0x10000 is below the required 0x20000, so the activity shows a toast and adds no engine
        // view.
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void engineRunningHidesLoadingScreen() throws Exception {
        launch(true, false);
        controller.resume();
        // The resume call makes the engine report running, which removes the image and the text.
        assertEquals(0, engine.getRootFrameLayout().getChildCount());
    }

    @Test
    public void lifecycleKeepsTheGameGoing() throws Exception {
        launch(true, true);
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        assertEquals(0, engine.getRootFrameLayout().getChildCount());
        assertTrue(game("login").startsWith("login,0,"));
        controller.pause().stop().destroy();
    }

    @Test
    public void loginAnswersUserAndSecondLoginSwitchesAccount() throws Exception {
        launch(true, true);
        // The answer is guest_ plus the ID, then a 36-character UUID token, then 游客 plus the ID,
        // then a trailing comma.
        assertTrue(game("login").matches("login,0,guest_a1b2c3,[-0-9a-f]{36},游客a1b2c3,"));
        // A login while someone is already signed in is answered as an account switch.
        assertEquals("switchAccount,0,", game("login"));
    }

    @Test
    public void failedLoginAsksAgainOrExits() throws Exception {
        setDeviceID(null);
        MainActivity activity = launch(true, true);
        game("login");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录失败，请重新登录", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        setDeviceID("a1b2c3");
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(engine.sentToGame.get(0).startsWith("login,0,"));

        // Logging out first means the next login is a fresh sign-in rather than a switch, so its
        // failure again shows the retry dialog.
        game("logout");
        setDeviceID(null);
        game("login");
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutAnswersWhetherSomebodyWasSignedIn() throws Exception {
        launch(true, true);
        game("login");
        assertEquals("logout,0,", game("logout"));
        // Nobody is signed in any more, so the second logout answers with 1.
        assertEquals("logout,1,", game("logout"));
    }

    @Test
    public void payIsUnpaidUnlessBillingIsSetToPay() throws Exception {
        launch(true, true);
        String pay = "pay,s1,Server 1,Hero,r1,10,0,100,Party,1700000000,cp1,Gems,1,600,g1,60 gems";
        // Before any login, with billing left off, the order fails as unpaid.
        assertEquals("pay,1,cp1,unpaid,", game(pay));
        game("login");
        // This must come after launch, because each start of the application replaces the SDK
        // instance along with its paying flag.
        SuperSYSDK.getInstance().setPaying(true);
        assertTrue(game(pay).matches("pay,0,[-0-9a-f]{36},cp1,"));
    }

    @Test
    public void roleCreatedAfterServerStoppedNewRolesGetsPluginDialog() throws Exception {
        MainActivity activity = launch(true, true);
        game("login");
        // No dialog appears yet, because a signed-in user starts with new roles allowed.
        game(role("1700000100"));
        assertNull(ShadowDialog.getLatestDialog());

        User.getInstance().getUserInfo().stopCreateRole("1700000000");
        for (String createTime : new String[]{"1699999999", "", "not a time"}) {
            game(role(createTime));
            assertNull(ShadowDialog.getLatestDialog());
        }
        game(role("1700000100"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.qk.plugin.qkfx.AlertDialog && dialog.isShowing());
        dialog.findViewById(10004).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyAsksTheGameAndExitFinishes() throws Exception {
        MainActivity activity = launch(true, true);
        // Back is not consumed and does not finish the activity; it only sends exit, to the game,
        // and the activity finishes once the game answers exit.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("exit,", engine.sentToGame.get(0));
        assertFalse(activity.isFinishing());
        game("exit");
        assertTrue(activity.isFinishing());
    }
}
