package com.peldario.lrjc.client.activitys;

import android.app.Application;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInTestBase;

import static com.peldario.lrjc.client.activitys.UserJobsTest.OK;
import static com.peldario.lrjc.client.activitys.UserJobsTest.click;
import static com.peldario.lrjc.client.activitys.UserJobsTest.findText;
import static com.peldario.lrjc.client.activitys.UserJobsTest.open;
import static com.peldario.lrjc.client.activitys.UserJobsTest.text;
import static com.peldario.lrjc.client.activitys.UserJobsTest.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 4 (jobs 39-42): coins, ingots, recharge and settings, each opened from the user tab. */
@RunWith(RobolectricTestRunner.class)
public class WealthJobsTest extends StandInTestBase {

    /**
     * The Robolectric application, used for sign-in and again through AppHelper to check that
     * logout drops the stored login.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Runs before every test, so every screen opens for a signed-in user.
        UserJobsTest.signInAs(app);
    }

    /**
     * Walks up the parents until one carries the id, returning the view itself if its own id
     * matches. The caller must pass a view inside such a parent, since otherwise the walk reaches
     * a parent that is not a View and the cast or getId fails.
     */
    private static View parentWithId(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Job 39: the coin screen lists the served records by day; a day with a cancelled match opens its refund detail. */
    @Test
    public void coinRecordsOpenTheRefundDetail() throws Exception {
        // The first record (type 1, source_type 9) is expected as the refund row of its day, and
        // the second falls on another day. Each body ends with one extra brace that closes the
        // object opened in OK.
        server.setAnswer("getMoneyList", OK + "{\"records\":[{\"id\":\"1\",\"expense_money\":100,\"type\":\"1\","
                + "\"source_type\":\"9\",\"create_time\":\"2026-11-30 10:00:00\"},{\"id\":\"2\",\"expense_money\":20,"
                + "\"type\":\"2\",\"source_type\":\"1\",\"create_time\":\"2026-11-29 09:00:00\"}]}}");
        // Two matches whose iomoney values are 100 and 50.
        server.setAnswer("getRMGDetail", OK + "{\"records\":[{\"id\":\"m1\",\"a_name\":\"Alpha\",\"b_name\":\"Beta\","
                + "\"iomoney\":100},{\"id\":\"m2\",\"a_name\":\"Gamma\",\"b_name\":\"Delta\",\"iomoney\":50}]}}");
        WealthCoinActivity coins = open(click(userTab(), R.id.ll_user_money), WealthCoinActivity.class);
        View screen = coins.getWindow().getDecorView();
        // Idles until both the refund row and the second day's header are on screen, so the
        // asserts below do not race the load.
        idleUntil(() -> findText(screen, "有赛事撤销反本金了") != null && findText(screen, "2026-11-29") != null);

        // The balance 350 is not the sum of the served records (100 and 20).
        assertEquals("350", text(coins, R.id.tv_coin));
        assertNotNull(findText(screen, "2026-11-29"));
        // The screen asks for the first page with a page size of 30.
        Map<String, String> sent = server.lastRequest("getMoneyList").query;
        assertEquals("u7", sent.get("user_id"));
        assertEquals("1", sent.get("page"));
        assertEquals("30", sent.get("pageSize"));

        // The click goes to the ll_content row that holds the refund text, not to the text view
        // itself.
        parentWithId(findText(screen, "有赛事撤销反本金了"), R.id.ll_content).performClick();
        idleUntil(() -> shadowOf(coins).peekNextStartedActivity() != null);
        // Only the day part of the record's create_time is sent, without the clock time.
        assertEquals("2026-11-30", server.lastRequest("getRMGDetail").query.get("create_time"));
        RMGDetailActivity detail = open(shadowOf(coins).getNextStartedActivity(), RMGDetailActivity.class);
        // 150 is the sum of the served iomoney values, 100 + 50.
        assertEquals("150", text(detail, R.id.tv_coin));
        // Each match row joins a_name and b_name with " vs ".
        assertNotNull(findText(detail.getWindow().getDecorView(), "Gamma vs Delta"));
    }

    /** Job 40: the ingot screen shows the balance and the served charge list; its button opens the recharge. */
    @Test
    public void ingotScreenListsCharges() throws Exception {
        // One served charge of 500.
        server.setAnswer("getChargeList", OK + "{\"records\":[{\"id\":\"1\",\"expense_money\":500,\"type\":\"1\","
                + "\"source_type\":\"1\",\"create_time\":\"2026-11-28 10:00:00\"}]}}");
        WealthYBActivity ingots = open(click(userTab(), R.id.ll_user_yuanbao), WealthYBActivity.class);
        View screen = ingots.getWindow().getDecorView();
        idleUntil(() -> findText(screen, "2026-11-28") != null);

        // The balance 19 does not come from the served charge list.
        assertEquals("19", text(ingots, R.id.tv_yuanbao));
        // The served 500 is expected to show as 5, the same factor of 100 that the recharge
        // applies below.
        assertNotNull(findText(screen, "5"));
        assertEquals("u7", server.lastRequest("getChargeList").query.get("user_id"));
        // click returns the intent that the button started, and its target must be the recharge
        // screen.
        assertEquals(ChargeActivity.class.getName(), click(ingots, R.id.bt_charge).getComponent().getClassName());
    }

    /** Job 40's check: an empty charge list shows the no-data note. */
    @Test
    public void emptyChargeListShowsNoData() throws Exception {
        // A non-OK status with no records, which the screen must treat as an empty list.
        server.setAnswer("getChargeList", "{\"status\":\"_9998\",\"message\":\"none\"}");
        WealthYBActivity ingots = open(click(userTab(), R.id.ll_user_yuanbao), WealthYBActivity.class);
        // Idles until the no-data view is actually shown.
        idleUntil(() -> ingots.findViewById(R.id.tv_nodata).isShown());

        assertEquals("暂无信息", text(ingots, R.id.tv_nodata));
    }

    /**
     * Job 41: a recharge without an amount is refused; with one, the order is made and signed on the server and paid
     * through the payment plugin, whose billing stand-in leaves it unpaid: the screen says so and stays open.
     */
    @Test
    public void rechargeEndsUnpaid() throws Exception {
        // The order answer carries the order number o1 and the amount 500, which are used again
        // when the order is signed.
        server.setAnswer("nowPayOrder", OK + "{\"mhtOrderNo\":\"o1\",\"mhtOrderAmt\":\"500\",\"mhtOrderStartTime\":"
                + "\"20261213120000\",\"notifyUrl\":\"http://notify.example/n\"}}");
        server.setAnswer("nowPaySign", OK + "{\"sign\":\"abc\"}}");
        ChargeActivity charge = open(click(userTab(), R.id.tv_charge), ChargeActivity.class);
        // Pressing the pay option while the amount field is still empty.
        charge.findViewById(R.id.ll_yl).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // The empty amount is refused before any request whose action starts with nowPay is sent.
        assertTrue(server.getRequests().stream().noneMatch(r -> r.action.startsWith("nowPay")));

        ((EditText) charge.findViewById(R.id.et_charge)).setText("5");
        charge.findViewById(R.id.ll_yl).performClick();
        // The order, signing and payment steps run until the failure toast appears.
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> order = server.lastRequest("nowPayOrder").query;
        assertEquals("u7", order.get("user_id"));
        // The typed 5 is sent as 500.
        assertEquals("500", order.get("money"));
        // The note parameter is Base64; decoded, it is the key=value text that was signed, and it
        // must hold the order number served by nowPayOrder.
        String signed = new String(Base64.decode(server.lastRequest("nowPaySign").query.get("note"), Base64.DEFAULT));
        assertTrue(signed.contains("mhtOrderNo=o1"));
        assertTrue(signed.contains("payChannelType=11"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The unpaid result leaves the recharge screen open.
        assertFalse(charge.isFinishing());
    }

    /** Job 42: settings clear the cache, find no newer version and log out. */
    @Test
    public void settingsClearCacheCheckVersionAndLogOut() throws Exception {
        // The version check answers with mandatory "0" and an empty url, and the screen is
        // expected to report that no update is needed.
        server.setAnswer("checkVersion", OK + "{\"version\":\"1\",\"note\":\"old\",\"mandatory\":\"0\",\"url\":\"\"}}");
        SettingActivity settings = open(click(userTab(), R.id.ib_right), SettingActivity.class);
        // Clearing the cache shows its toast at once, so there is no idle before the assert.
        settings.findViewById(R.id.ll_clean).performClick();
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.ll_version).performClick();
        idleUntil(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.lastRequest("checkVersion"));
        // After the check, the version label switches to the no-update text.
        assertEquals("暂无更新", text(settings, R.id.tv_version));

        settings.findViewById(R.id.bt_exit).performClick();
        // Exit only opens a confirm dialog, and the logout happens when its bt_sure is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        // Logout removes the login entry stored through AppHelper.
        assertNull(AppHelper.get(app).getAsObject("login"));
        assertTrue(settings.isFinishing());
    }

    /** Job 42: About shows the version and opens the feedback form, whose send buttons send the typed text for the user; blank text is refused. */
    @Test
    public void feedbackIsSentFromAbout() throws Exception {
        server.setAnswer("userSuggest", "{\"status\":\"_0000\"}");
        AboutActivity about = open(click(userTab(), R.id.ll_about), AboutActivity.class);
        // The about screen's version label is filled without a server request.
        assertEquals("V1.0.8", text(about, R.id.tv_version));
        FeedbackActivity feedback = open(click(about, R.id.ll_feedback), FeedbackActivity.class);
        EditText reason = (EditText) feedback.findViewById(R.id.et_reason);
        // Text of spaces only counts as blank.
        reason.setText("   ");
        feedback.findViewById(R.id.bt_update).performClick();
        assertEquals("请输入反馈信息", ShadowToast.getTextOfLatestToast());
        // A null lastRequest means the refused feedback was never sent.
        assertNull(server.lastRequest("userSuggest"));

        reason.setText("Great app");
        // With real text, bt_update is enabled, and the send below goes through bt_send.
        assertTrue(feedback.findViewById(R.id.bt_update).isEnabled());
        feedback.findViewById(R.id.bt_send).performClick();
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.lastRequest("userSuggest").query;
        assertEquals("u7", sent.get("user_id"));
        assertEquals("Great app", sent.get("message"));
        // After a successful send, the input field is emptied.
        assertEquals("", reason.getText().toString());
    }
}
