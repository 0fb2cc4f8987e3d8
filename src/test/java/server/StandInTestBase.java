package server;

import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that talk to the server: starts the stand-in once per JVM (per sandbox) on a
 * free port of 127.0.0.1 and points lrjc.server / lrjc.server_short at it before TReqParam is
 * loaded. Each test starts with no answers and no recorded requests.
 */
public abstract class StandInTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws IOException {
        // Locked and checked so that later test classes in the same JVM reuse the server and leave
        // the properties unchanged.
        synchronized (StandInTestBase.class) {
            if (server == null) {
                // Port 0 lets the system pick a free port.
                server = new StandInServer(0);
                System.setProperty("lrjc.server", server.serverUrl());
                System.setProperty("lrjc.server_short", server.shortUrl());
            }
        }
    }

    @Before
    public void clearStandIn() {
        server.clear();
    }

    /** Idles the main looper (where loopj's callbacks arrive) until done or 10 s have passed. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Returns quietly when time runs out; the caller's assertions then report the failure.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the request threads time to post their callbacks.
            Thread.sleep(10);
        }
    }
}
