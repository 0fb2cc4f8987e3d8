package com.peldario.lrjc.client.activitys;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 and 11: a push notification opens the screen it names; the help pages show their rules. */
@RunWith(RobolectricTestRunner.class)
public class PushAndHelpJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands an opened notification with the given extra to the push receiver, and lets 3.5 s pass. */
    private Map<String, Intent> openNotification(JSONObject extra) throws Exception {
        // The app's process is in the background, as when a notification is tapped in the status bar.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // The match test expects SplashActivity among the started screens, so it depends on the
        // process looking cached rather than in front.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.putExtra(JPushInterface.EXTRA_ALERT, "alert");
        push.putExtra(JPushInterface.EXTRA_EXTRA, extra.toString());
        // Robolectric (binary resources) does not register manifest receivers: the one the manifest names
        // for the action gets the intent as the system would hand it over.
        ActivityInfo receiver = app.getPackageManager().queryBroadcastReceivers(push, 0).get(0).activityInfo;
        ((BroadcastReceiver) Class.forName(receiver.name).newInstance()).onReceive(app, push);
        // The 3.5 s must cover any delayed start posted on the main looper; a screen started later
        // than this is missing from the returned map.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Map<String, Intent> started = new HashMap<String, Intent>();
        // Drains the queue of started activities. Keys are class names, so a screen started twice
        // keeps only its last intent.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            started.put(i.getComponent().getClassName(), i);
        }
        return started;
    }

    /** Job 9: a match notification brings the app forward and opens that match's detail. */
    @Test
    public void matchNotificationOpensTheMatch() throws Exception {
        // In this test msg_type "2" leads to the match detail screen, with id arriving as match_id
        // and game_id as jpush_game_id.
        Map<String, Intent> started = openNotification(new JSONObject().put("msg_type", "2").put("id", "m5").put("game_id", "1"));

        assertTrue(started.containsKey(SplashActivity.class.getName()));
        Intent match = started.get(CompetitionDetailsActivity2.class.getName());
        assertEquals("m5", match.getStringExtra("match_id"));
        assertEquals("1", match.getStringExtra("jpush_game_id"));
    }

    /** Job 9: an information notification switches home to the community tab and opens the item. */
    @Test
    public void informationNotificationOpensTheItem() throws Exception {
        Map<String, Intent> started = openNotification(new JSONObject().put("msg_type", "3").put("id", "i7")
                .put("url", "http://info.example/7").put("name", "News"));

        Intent info = started.get(InfomationDetailsActivity.class.getName());
        assertEquals("i7", info.getStringExtra("id"));
        assertEquals("http://info.example/7", info.getStringExtra("url"));
        Intent module = null;
        // The last broadcast with this action wins. If none was sent, module stays null and the
        // check below fails with a NullPointerException, not an assertion message.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.peldario.lrjc.client.home.module.select".equals(sent.getAction())) {
                module = sent;
            }
        }
        // The default 0 differs from the expected 2, so a broadcast without the extra still fails.
        assertEquals(2, module.getIntExtra("position", 0));
    }

    /** Job 11: the login screen's agreement link opens the help page with the user agreement. */
    @Test
    public void agreementLinkShowsTheUserAgreement() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView agreement = (TextView) login.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // Only the first clickable span is clicked, so the agreement link must come first in the
        // text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent help = shadowOf(login).getNextStartedActivity();
        assertEquals(HelpTypeActivity.class.getName(), help.getComponent().getClassName());

        // The help screen gets the exact intent the link started, so that intent's extras decide
        // which page loads.
        Activity page = Robolectric.buildActivity(HelpTypeActivity.class, help).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals("http://rules.example/help/user.html", shadowOf(web).getLastLoadedUrl());
        // Only checks that the title is not empty, not its wording.
        assertTrue(((TextView) page.findViewById(R.id.tv_title)).getText().toString().length() > 0);
    }
}
