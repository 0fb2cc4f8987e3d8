/*
 * Robolectric tests that run requests against the in-process server from StandInTestBase and check
 * ResponseParser directly. Before each test, setUp stores a saved login for user u42 through
 * AppHelper, so requests that need a login find one. Each network test registers a canned answer
 * for an action name and starts the request. It then waits with idleUntil until a listener has
 * been called, and checks the parsed result, the query sent, the cache or the error. The last two
 * tests call the parser without any network.
 */
package app.api;

import android.app.Activity;

import app.flow.UserMessageTask;

import com.peldario.lrjc.client.error.LoginException;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.error.NoMoneyException;
import com.peldario.lrjc.client.type.MarketInstall;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultHomeControl;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultUserMessageData;
import com.peldario.lrjc.client.util.AppHelper;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Requests through ApiClient to the server stand-in, and ResponseParser's rules. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends StandInTestBase {

    private Activity activity;

    /** What a ResponseListener was told. */
    private static class Reply implements ResponseListener {
        Object result;
        Exception exception;
        Integer statusCode;

        @Override
        public void onResult(int requestCode, Object result, Exception e) {
            this.result = result;
            this.exception = e;
        }

        @Override
        public void onError(int requestCode, int statusCode, Throwable error) {
            this.statusCode = statusCode;
        }

        /**
         * Used as the wait condition; an onResult with both result and exception null would not
         * count as arrived.
         */
        boolean arrived() {
            return result != null || exception != null || statusCode != null;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TResResultLogin login = new TResResultLogin();
        login.populateFromJson("{\"status\":\"_0000\",\"data\":{\"userid\":\"u42\",\"sign\":\"s1\",\"timestamp\":\"99\"}}");
        SaveData saved = new SaveData();
        saved.setObj(login);
        // Stamped with the current time when stored.
        saved.setTime(System.currentTimeMillis());
        AppHelper.get(activity).put("login", saved);
    }

    @Test
    public void userMessageIsRequestedParsedAndCached() throws Exception {
        server.setAnswer("getUserMessage", "{\"status\":\"_0000\",\"data\":{\"userid\":\"u42\",\"name\":\"Ann\"}}");
        // One-element array so the anonymous listener can hand its value back to the test.
        final TResResultUserMessageData[] loaded = new TResResultUserMessageData[1];
        new UserMessageTask(activity, new UserMessageTask.UserMessageListener() {
            @Override
            public void onMessageLoaded(TResResultUserMessageData data) {
                loaded[0] = data;
            }

            @Override
            public void onLoginRequired() {
            }
        }).startRequest();
        idleUntil(() -> loaded[0] != null);

        assertEquals("Ann", loaded[0].getName());
        StandInServer.Request request = server.lastRequest("getUserMessage");
        // The query fields come from the saved login in setUp: user u42, sign s1, timestamp 99.
        assertEquals("u42", request.query.get("user_id"));
        assertEquals("s1", request.query.get("sign"));
        assertEquals("99", request.query.get("timestamp"));
        // The whole response is cached under user_message, wrapped in a SaveData.
        SaveData cached = (SaveData) AppHelper.get(activity).getAsObject("user_message");
        assertEquals("Ann", ((TResResultUserMessage) cached.getObj()).getData().getName());
    }

    @Test
    public void controlGoesToTheShortServer() throws Exception {
        server.setAnswer("control", "{\"status\":\"_0000\",\"data\":{\"bujin\":\"3\"}}");
        Reply reply = new Reply();
        new ApiClient().queryControl(new RequestCallback(activity, 100041, reply));
        idleUntil(reply::arrived);

        // The bujin string 3 in the answer must reach getPosition as the int 3.
        assertEquals(3, ((TResResultHomeControl) reply.result).getData().getPosition());
    }

    @Test
    public void expiredLoginAnswerAsksForLogin() throws Exception {
        // Status _9996 must route to onLoginRequired; a call to onMessageLoaded fails the test.
        server.setAnswer("getUserMessage", "{\"status\":\"_9996\",\"message\":\"timeout\"}");
        final boolean[] loginRequired = new boolean[1];
        new UserMessageTask(activity, new UserMessageTask.UserMessageListener() {
            @Override
            public void onMessageLoaded(TResResultUserMessageData data) {
                fail("no data expected");
            }

            @Override
            public void onLoginRequired() {
                loginRequired[0] = true;
            }
        }).startRequest();
        idleUntil(() -> loginRequired[0]);

        assertTrue(loginRequired[0]);
    }

    /**
     * No answer is registered for getUserMessage here, so a 404 is expected and only onError may
     * be called.
     */
    @Test
    public void actionWithoutAnswerReportsTheHttpError() throws Exception {
        Reply reply = new Reply();
        new ApiClient().getUserMessage("u42", new RequestCallback(activity, 100010, reply));
        idleUntil(reply::arrived);

        assertEquals(Integer.valueOf(404), reply.statusCode);
        assertNull(reply.result);
        assertNull(reply.exception);
    }

    @Test
    public void errorStatusesBecomeTheirExceptions() throws Exception {
        ResponseParser parser = new ResponseParser();
        // Expected mapping: _9996 gives a login error, _9998 no data and _0002 no money. An
        // unlisted status such as _1234 gives a JSONException, and an empty object or a null body
        // gives a plain Exception.
        Object[][] cases = {
                {"{\"status\":\"_9996\",\"message\":\"m\"}", LoginException.class},
                {"{\"status\":\"_9998\",\"message\":\"none\"}", NoDataException.class},
                {"{\"status\":\"_0002\",\"message\":\"poor\"}", NoMoneyException.class},
                {"{\"status\":\"_1234\",\"message\":\"bad\"}", JSONException.class},
                {"{}", Exception.class},
                {"null", Exception.class},
        };
        for (Object[] c : cases) {
            try {
                parser.parse(100010, (String) c[0]);
                fail("no exception for " + c[0]);
            } catch (Exception e) {
                // Compares exact classes, so a subclass of the expected exception fails; the body
                // names the failing case.
                assertEquals((String) c[0], c[1], e.getClass());
            }
        }
    }

    @Test
    public void specialActionsSkipTheStatusAndUnknownOnesGiveNull() throws Exception {
        ResponseParser parser = new ResponseParser();
        // Request code 100062 is parsed as a MarketInstall even though its status _1234 would
        // otherwise be an error.
        Object install = parser.parse(100062, "{\"status\":\"_1234\",\"code\":\"7\",\"msg\":\"ok\"}");
        assertEquals("7", ((MarketInstall) install).getCode());
        // An unknown request code gives null even with status _0000.
        assertNull(parser.parse(100099, "{\"status\":\"_0000\"}"));
    }
}
