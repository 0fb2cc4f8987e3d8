package com.peldario.lrjc.client;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInTestBase;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start in its host, run from the shell (README):
 * <pre>mvn -q test -Dtest=StartProgram -Dlrjc.data=examples/server [-Dlrjc.tap=btn_tiyan]</pre>
 * The server stand-in answers with the &lt;action&gt;.json files of the folder lrjc.data names; then the
 * manifest's Application and the launcher activity start under Robolectric, and each screen the start
 * reaches is printed with its visible texts. lrjc.tap names, comma-separated, the views clicked on the
 * screens in turn. Surefire runs this class only when -Dtest names it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram extends StandInTestBase {

    @Test
    public void start() throws Exception {
        server.loadAnswers(new File(System.getProperty("lrjc.data", "examples/server")));
        // An unset property splits to a single empty name, which the isEmpty check below treats as
        // no taps.
        String[] taps = System.getProperty("lrjc.tap", "").split(",");
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int tap = 0;
        // At most 8 screens, so screens that keep starting each other cannot run on forever.
        for (int step = 0; intent != null && step < 8; step++) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // The condition is never met, so this always spends the full 3 s, moving the looper
            // clock 100 ms per step so the new screen's delayed posts can fire.
            run(3000, () -> false);
            System.out.println("screen: " + screen.getClass().getSimpleName());
            System.out.println("  texts: " + texts(screen.getWindow().getDecorView(), new ArrayList<String>()));
            // A screen that moves on by itself is followed without a tap; the next tap is used
            // only when nothing was started.
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null && tap < taps.length && !taps[tap].isEmpty()) {
                System.out.println("  tap: " + taps[tap]);
                // The tap is an id resource name in the app's package, looked up on the current
                // screen.
                screen.findViewById(app.getResources().getIdentifier(taps[tap++], "id", app.getPackageName()))
                        .performClick();
                // Peeking leaves the intent queued, so getNextStartedActivity below still takes
                // it.
                run(10000, () -> shadowOf(app).peekNextStartedActivity() != null);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        List<String> actions = new ArrayList<String>();
        for (server.StandInServer.Request r : server.getRequests()) {
            actions.add(r.action);
        }
        System.out.println("requests: " + actions);
    }

    /** Lets the main looper run, its clock 100 ms on per step, until done or realMs have passed. */
    private static void run(long realMs, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + realMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become spaces so each screen's texts print on one line.
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
