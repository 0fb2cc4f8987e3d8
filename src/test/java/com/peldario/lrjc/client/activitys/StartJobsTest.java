/*
 * Robolectric tests for the app's start. They cover the splash screen on first and later runs, the
 * guest sign-in, the home tabs and game menu, the update check through download and install, the
 * patch folder and the crash handler. Splash screens are built from the package's launch intent,
 * and delays are passed by advancing the main looper's clock. Server answers are set per action,
 * and the tests check what was sent along with the stored preferences, the broadcasts and the
 * started activities or services.
 */
package com.peldario.lrjc.client.activitys;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.app.LRJCApplication;
import com.peldario.lrjc.client.download.UpdateService;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.time.Duration;

import server.StandInServer;
import server.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 3, 7, 8 and 10: the start, the trial sign-in, home, the version check and the patch folder. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends StandInTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the splash screen from the package's launch intent, as a launcher start would.
     */
    private Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Advances the main looper's clock, so that posted delays expire without real waiting.
     */
    private static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Job 1: a first run shows the guide slides and reports the install once. */
    @Test
    public void firstRunShowsTheSlides() throws Exception {
        server.setAnswer("marketInstall", "{\"code\":\"1\",\"msg\":\"ok\"}");
        Activity splash = launch();

        assertTrue(app instanceof LRJCApplication);
        ViewPager pager = (ViewPager) splash.findViewById(R.id.pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        // Waits until the install report's success has been stored.
        idleUntil(() -> app.getSharedPreferences("com.peldario.lrjc.client", 0).getBoolean("market_activated", false));
        assertNotNull(server.lastRequest("marketInstall").query.get("device_no"));
        // Three seconds on, a first run still stays on the slides.
        passTime(3000);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    /** Job 1: a returning run opens home after 2 s, asking it to check for updates. */
    @Test
    public void returningRunOpensHomeAfterTwoSeconds() {
        // Marks the app as already run, so the splash screen goes on to home.
        app.getSharedPreferences("isFirstData", 0).edit().putBoolean("isFirst", false)
                .putInt("app_version", 20160524).commit();
        Activity splash = launch();
        passTime(1900);
        // Nothing has started at 1.9 s. peek leaves the intent queued for the next check.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // By 2.1 s the home intent has been sent.
        passTime(200);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("update", false));
        assertTrue(splash.isFinishing());
    }

    /** Job 3: the trial button signs in as a guest, keeps the login and opens home. */
    @Test
    public void trialButtonSignsInAsGuest() throws Exception {
        server.setAnswer("loginByGuest", "{\"status\":\"_0000\",\"data\":{\"userid\":\"g1\",\"is_guest\":\"1\"}}");
        // The device id set here is sent as the guest's name.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        Activity splash = launch();
        splash.findViewById(R.id.btn_tiyan).performClick();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("update", false));
        assertEquals("dev1", server.lastRequest("loginByGuest").query.get("name"));
        // The stored login holds the guest's id.
        SaveData login = (SaveData) AppHelper.get(app).getAsObject("login");
        assertEquals("g1", ((TResResultLogin) login.getObj()).getData().getUserid());
        assertTrue(splash.isFinishing());
    }

    /** Job 7: home holds the four tabs; the side menu changes the followed games. */
    @Test
    public void homeHasFourTabsAndTheGameMenu() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabHost tabs = home.getTabHost();
        // Each tag must map to its content activity in this order.
        String[] expected = {HomeJCActivity.class.getName(), LuckyPanActivity.class.getName(),
                HomeFriendActivity.class.getName(), HomeUserinfoActivity.class.getName()};
        String[] tags = {"jc_tab", "build_tab", "friend_tab", "userinfo_tab"};
        for (int i = 0; i < 4; i++) {
            Intent content = shadowOf(shadowOf(tabs).getSpecByTag(tags[i])).getContentAsIntent();
            assertEquals(expected[i], content.getComponent().getClassName());
        }
        home.findViewById(R.id.rb_build).performClick();
        assertEquals("build_tab", tabs.getCurrentTabTag());

        // The game menu item stores the followed game ids and announces the change with a
        // broadcast.
        home.findViewById(R.id.ll_menu_dota).performClick();
        assertEquals("1,3,21", app.getSharedPreferences("com.peldario.lrjc.client", 0).getString("game_id_new", null));
        // The change broadcast is the last one sent.
        Intent change = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.peldario.lrjc.client.homemenu.game.change", change.getAction());
    }

    /** Job 8: a newer version on the server offers the update; accepting it downloads and installs it. */
    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // Mounted storage is set up for the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.setAnswer("lrjc_apk", "APK");
        // The version is higher than the app's own, and the url points at the server's lrjc_apk
        // action, so the download returns "APK".
        server.setAnswer("checkVersion", "{\"status\":\"_0000\",\"data\":{\"version\":\"20169999\",\"note\":\"new\","
                + "\"mandatory\":\"0\",\"url\":\"" + server.serverUrl() + "lrjc_apk.php\"}}");
        // The update extra asks home to check the version.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("update", true))
                .setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure) != null);

        assertTrue(app.getSharedPreferences("com.peldario.lrjc.client", 0).getBoolean("update_soft", false));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());

        // The started service is run here by hand, with start id 1.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The installed file holds exactly the served body.
        assertEquals("APK", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
        StandInServer.Request check = server.lastRequest("checkVersion");
        assertNotNull(check);
        home.finish();
    }

    /** Job 10: the start makes the patch folder the patch updater fills. */
    @Test
    public void startMakesThePatchFolder() {
        // The folder exists without any setup in this test.
        assertTrue(new File(app.getFilesDir(), "patchs").isDirectory());
    }

    /** Job 1: a crash ends the process and schedules the start again; a second within 5 s ends it too, without a second restart. */
    @Test
    public void crashesEndTheProcessAndRestartOnce() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler installed at start gets the first crash.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("first"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Cleared so that the second kill can be checked on its own.
        ShadowProcess.clearKilledProcesses();
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("second"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Only one restart alarm is scheduled, because the second crash came within 5 s.
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }
}
