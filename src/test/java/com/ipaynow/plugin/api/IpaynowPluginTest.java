/*
 * Runs the payment plugin's pay call end to end on a bare activity. setUp initialises the shared
 * plugin instance and registers a receiver that stores the reply in result. Each test passes an
 * order string, waits until the reply or the expected dialog appears, and checks respCode and
 * errorCode. Waiting runs the main looper while real time passes, so work that reports back
 * through it can finish.
 */
package com.ipaynow.plugin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import items.PaymentItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IpaynowPluginTest {

    /**
     * An order prefix whose last key is left open, so each test appends its own order number
     * followed by the remaining parameters.
     */
    private static final String ORDER = "appId=app1&mhtOrderAmt=500&mhtOrderName=充值&mhtOrderNo=";

    private ResponseParams result;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IpaynowPlugin.getInstance().init(activity).setCallResultReceiver(new ReceivePayResult() {
            @Override
            public void onIpaynowTransResult(ResponseParams response) {
                result = response;
            }
        });
    }

    /**
     * Polls for up to ten real seconds, running queued main-looper tasks and sleeping 10 ms
     * between checks; on timeout it returns quietly and the assertions that follow report the
     * failure.
     */
    private void idleUntil(Condition condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.met() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private interface Condition {
        boolean met();
    }

    private final Condition resultArrived = new Condition() {
        public boolean met() {
            return result != null;
        }
    };

    @Test
    public void chargeScreenPaymentEndsUnpaid() throws Exception {
        // Channel code 11 is given in the order, so no method page appears; the reply arrives
        // through the receiver once the looper has run.
        IpaynowPlugin.getInstance().pay(ORDER + "o1&payChannelType=11&mhtSignType=MD5&mhtSignature=abc");
        idleUntil(resultArrived);

        assertNotNull(result);
        assertEquals("01", result.respCode);
        assertEquals("PE004", result.errorCode);
    }

    @Test
    public void withoutChannelThePayerPicksOneOnTheMethodPage() throws Exception {
        IpaynowPlugin.getInstance().pay(ORDER + "o2&mhtSignType=MD5&mhtSignature=abc");
        idleUntil(new Condition() {
            public boolean met() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The progress dialog shown while working is skipped; the wait ends at the first
                // other dialog that is showing, which is the method page.
                return d != null && !(d instanceof ProgressDialog) && d.isShowing();
            }
        });
        Dialog page = ShadowDialog.getLatestDialog();
        ListView list = findMethodList(page.getWindow().getDecorView());
        // The first row is built from the adapter, and its first child is the channel-11 entry,
        // identified by the PaymentItem in its tag.
        ViewGroup firstRow = (ViewGroup) list.getAdapter().getView(0, null, list);
        View unionPay = firstRow.getChildAt(0);
        assertEquals("11", ((PaymentItem) unionPay.getTag()).getChannelCode());
        // Nothing is reported while the payer has not chosen a method.
        assertNull(result);

        // Choosing the entry leads to the same reply as naming the channel in the order.
        unionPay.performClick();
        idleUntil(resultArrived);

        assertEquals("01", result.respCode);
        assertEquals("PE004", result.errorCode);
    }

    @Test
    public void failuresBeforePaymentComeBackAsFailed() throws Exception {
        // channel 12 needs the Alipay SDK, which is not here
        IpaynowPlugin.getInstance().pay(ORDER + "o3&payChannelType=12");
        // Read without running the looper: this refusal is reported before pay returns.
        assertEquals("01", result.respCode);
        assertEquals("PE006", result.errorCode);

        // the remote side refuses an order without mhtOrderNo
        result = null;
        IpaynowPlugin.getInstance().pay("appId=app1&mhtOrderAmt=500&payChannelType=11");
        idleUntil(resultArrived);
        assertEquals("01", result.respCode);
        assertEquals("A002", result.errorCode);
    }

    /**
     * Searches the dialog's view tree depth-first for the list whose wrapped adapter is the
     * payment method adapter; returns the first match, or null if there is none.
     */
    private static ListView findMethodList(View view) {
        if (view instanceof ListView && ((WrapperListAdapter) ((ListView) view).getAdapter()).getWrappedAdapter()
                instanceof adapters.PaymentListAdapter) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findMethodList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
