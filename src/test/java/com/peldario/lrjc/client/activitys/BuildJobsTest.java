package com.peldario.lrjc.client.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.DzpDayAdapter;
import com.peldario.lrjc.client.adapter.LuckyRecordAdapter;
import com.peldario.lrjc.client.adapter.PeriodListAdapter;
import com.peldario.lrjc.client.adapter.TimeBetAdapter;
import com.peldario.lrjc.client.adapter.TimeBetHistoryAdapter;
import com.peldario.lrjc.client.adapter.TimeBetRecordAdapter;
import com.peldario.lrjc.client.dialog.SuccessDialog;
import com.peldario.lrjc.client.fragment.BuildChatFragment;
import com.peldario.lrjc.client.fragment.BuildFragment;
import com.peldario.lrjc.client.fragment.BuildHistoryFragment;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.util.AppHelper;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.widget.VerticalScrollTextView;
import com.peldario.lrjc.client.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.StandInTestBase;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 2 (jobs 20-26): each screen reached as the program reaches it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuildJobsTest extends StandInTestBase {

    /** Signed in as the login screen leaves it: the login reply cached under "login". */
    @Before
    public void signIn() {
        // The user id u7 and sign s1 given here are the values later tests expect in request
        // queries and in the shop's user parameters.
        TResResultLogin login = new TResResultLogin();
        login.populateFromJson("{\"status\":\"_0000\",\"data\":{\"userid\":\"u7\",\"sign\":\"s1\",\"timestamp\":\"99\"}}");
        SaveData saved = new SaveData();
        saved.setObj(login);
        saved.setTime(System.currentTimeMillis());
        // Stored before any activity is built, so the first screen already finds it.
        AppHelper.get(RuntimeEnvironment.getApplication()).put("login", saved);
    }

    private static String text(Activity a, int id) {
        // Searches the whole window, including views that a fragment added under
        // android.R.id.content.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Job 20: the build page shows the balance after a shop visit reloads it; its entries open their screens, the time
     * bet home among them. The program's build tab opens LuckyPanActivity, so nothing reaches this page: it is opened here.
     */
    @Test
    public void buildTabShowsBalanceAndOpensEntries() throws Exception {
        server.setAnswer("getUserMessage", "{\"status\":\"_0000\",\"data\":{\"userid\":\"u7\",\"balance\":350,\"money\":1999}}");
        ActivityController<HomeBuildActivity> c = Robolectric.buildActivity(HomeBuildActivity.class).setup();
        HomeBuildActivity a = c.get();
        // Checked right after setup, before the main looper has run any reply.
        assertEquals("--", text(a, R.id.tv_jinbi));

        a.findViewById(R.id.ib_lucky_pan).performClick();
        // Each click only starts an activity; the test reads the started intent instead of
        // building that screen.
        assertEquals(LuckyPanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_goto_shop).performClick();
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("shop", shop.getStringExtra("type"));

        // Stands in for coming back from the shop: the balance request follows the resume, and its
        // user_id comes from the cached login.
        c.pause().resume();
        idleUntil(() -> "350".equals(text(a, R.id.tv_jinbi)));
        assertEquals("350", text(a, R.id.tv_jinbi));
        assertEquals("u7", server.lastRequest("getUserMessage").query.get("user_id"));

        // Set before the click, so the time bet home finds the answer for its prize list when it
        // starts.
        server.setAnswer("periodListByType", "{\"status\":\"_0000\",\"data\":{\"result\":[{\"goods_id\":\"g5\",\"goods_name\":\"键盘\","
                + "\"num_all\":\"100\",\"num_sell\":\"30\"}]}}");
        a.findViewById(R.id.ib_time_bet).performClick();
        TimeBetHomeActivity home = Robolectric.buildActivity(TimeBetHomeActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The list is found right after setup, before its data arrives; rows() then counts only
        // the adapter's own rows.
        ListView prizes = listOf(home, TimeBetAdapter.class);
        idleUntil(() -> rows(prizes) > 0);
        // The first figure is the balance 350; the second comes from money 1999 as 1999 / 100 =
        // 19, with the remainder dropped.
        assertEquals("金币 350\t\t\t元宝 19", text(home, R.id.tv_coin));
        home.findViewById(R.id.rl_change_coin).performClick();
        assertEquals(ExChangeCoinActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Job 21: a period picked from the period list opens its detail; the game tab takes a bet of whole tens
     * (47 is cut to 40 and not sent). Nothing in the program hosts BuildFragment, so a bare FragmentActivity does.
     */
    @Test
    public void periodIsPickedAndBetPlaced() throws Exception {
        // One hour ahead, in the program's own date format, so the period is still open while the
        // detail screen counts down.
        String end = DateUtils.dateFormat.format(new Date(System.currentTimeMillis() + 3600000));
        server.setAnswer("periodList", "{\"status\":\"_0000\",\"data\":[{\"id\":\"7\",\"period\":\"20261213042\",\"state\":\"1\","
                + "\"prize\":\"500\",\"prizeid\":\"0\",\"start_time\":\"" + end + "\",\"end_time\":\"" + end + "\"}]}");
        server.setAnswer("periodDetail", "{\"status\":\"_0000\",\"data\":{\"id\":\"7\",\"period\":\"20261213042\",\"state\":\"1\","
                + "\"prize\":\"500\",\"prizeid\":\"0\",\"end_time\":\"" + end + "\"}}");
        server.setAnswer("newWin", "{\"status\":\"_0000\",\"data\":[{\"id\":12,\"name\":\"Ann\",\"prize\":\"500金币\"}]}");
        // Served a status other than the _0000 the other answers carry; the history tab later
        // shows its no-data text for it.
        server.setAnswer("historyWin", "{\"status\":\"_9998\",\"message\":\"none\"}");
        server.setAnswer("joinToGroup", "{\"status\":\"_0000\",\"data\":{\"group_id\":\"g-7\",\"huanxin_userid\":\"hx7\",\"huanxin_pass\":\"pw\"}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist when listOf and findViewById run
        // on the next lines.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BuildFragment()).commitNow();
        ListView periods = listOf(host, PeriodListAdapter.class);
        ViewGroup winners = (ViewGroup) host.findViewById(R.id.ll_award_latest);
        // The period list and the latest winners come in separate replies, so the wait covers
        // both.
        idleUntil(() -> rows(periods) > 0 && winners.getChildCount() > 0);
        // The winner row's second child holds the line built from the served prize.
        assertEquals("幸运女神赐予500金币", ((TextView) ((ViewGroup) winners.getChildAt(0)).getChildAt(1)).getText().toString());
        // The row view is taken from the adapter at position 0, the one served period.
        periods.performItemClick(periods.getAdapter().getView(0, null, periods), 0, 0);
        // The detail screen opens only after the main looper has run, so the started intent is
        // awaited; the detail request carries the period's id 7.
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("7", server.lastRequest("periodDetail").query.get("id"));
        Intent open = shadowOf(host).getNextStartedActivity();

        BuildDetailActivity a = Robolectric.buildActivity(BuildDetailActivity.class, open).setup().get();
        // The heading carries 042, the last three digits of the served period code.
        assertEquals("第042期 开奖倒计时", text(a, R.id.tv_qishu));
        ((TextView) a.findViewById(R.id.et_gold)).setText("47");
        a.findViewById(R.id.bt_gold).performClick();
        assertEquals("40", text(a, R.id.et_gold));
        assertEquals("投入的金币数必须是10的倍数", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("periodBuy"));

        // Now that an answer is set, the same button sends the amount already cut to 40.
        server.setAnswer("periodBuy", "{\"status\":\"_0000\"}");
        a.findViewById(R.id.bt_gold).performClick();
        idleUntil(() -> "竞猜成功".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Request bet = server.lastRequest("periodBuy");
        assertEquals("40", bet.query.get("weight"));
        // The bet names the period by its code, not by its id 7.
        assertEquals("20261213042", bet.query.get("period_code"));
        assertEquals("竞猜成功", ShadowToast.getTextOfLatestToast());

        // The chat group request is named from the period id 7.
        assertEquals("dj_period_7", server.lastRequest("joinToGroup").query.get("name"));
        ((TextView) a.findViewById(R.id.et_message)).setText("加油");
        a.findViewById(R.id.btn_send).performClick();
        // Lets delayed posts run, so the sent message reaches the chat list.
        idleSeconds(2);
        RecyclerView chat = (RecyclerView)
                fragmentView(a, BuildChatFragment.class).findViewById(R.id.id_stickynavlayout_innerscrollview);
        assertEquals(1, chat.getAdapter().getItemCount());
        // The group id from the join reply is kept in the app's shared preferences under
        // chat_groupid.
        assertEquals("g-7", a.getSharedPreferences("com.peldario.lrjc.client", 0).getString("chat_groupid", ""));

        a.findViewById(R.id.rb_history).performClick();
        // The history tab's request gets the answer set earlier with a status other than _0000,
        // and the tab shows its no-data text.
        idleUntil(() -> "暂无竞猜数据".equals(text(fragmentView(a, BuildHistoryFragment.class), R.id.tv_nodata)));
        assertEquals("暂无竞猜数据", text(fragmentView(a, BuildHistoryFragment.class), R.id.tv_nodata));
    }

    /** Job 22: the build tab's turntable draws the served prize and stops on its segment; the records list the days. */
    @Test
    public void turntableSpinsToServedPrizeAndListsRecords() throws Exception {
        server.setAnswer("getUserMessage", "{\"status\":\"_0000\",\"data\":{\"userid\":\"u7\",\"balance\":500}}");
        StringBuilder prizes = new StringBuilder();
        // Eight prizes, p0 to p7, each named 10 times its index, so the served win id p3 matches
        // the prize named 30.
        for (int i = 0; i < 8; i++) {
            prizes.append(i == 0 ? "" : ",").append("{\"prize_id\":\"p").append(i).append("\",\"prize_name\":\"")
                    .append(10 * i).append("\",\"prize_desc\":\"金币\"}");
        }
        server.setAnswer("getPrizeList", "{\"status\":\"_0000\",\"data\":{\"is_first\":\"false\",\"prize_list\":[" + prizes + "]}}");
        server.setAnswer("getWinId", "{\"status\":\"_0000\",\"data\":{\"winId\":\"p3\"}}");
        server.setAnswer("time_goods_list", "{\"status\":\"_0000\",\"data\":{\"records\":[{\"username\":\"Ann\",\"goodsname\":\"键盘\"}]}}");
        LuckyPanActivity a = Robolectric.buildActivity(LuckyPanActivity.class, new Intent()).setup().get();
        VerticalScrollTextView winners =
                (VerticalScrollTextView) a.findViewById(R.id.vst_win);
        // The balance, the prize list and the winners marquee load separately, so the wait covers
        // all of them.
        idleUntil(() -> "500".equals(text(a, R.id.tv_jinbi)) && server.lastRequest("getPrizeList") != null
                && winners.getList() != null && !winners.getList().isEmpty());
        // The marquee line is built from the record's username and goods name.
        assertEquals("Ann获得了键盘", winners.getList().get(0));
        a.findViewById(R.id.bt_luck_pan).performClick();
        View wheel = ((ViewGroup) a.findViewById(R.id.lucky_pan)).getChildAt(0);
        // The spin's animation is set on the wheel, the panel's first child; the clock is then run
        // on by 9 seconds so that the spin ends.
        idleUntil(() -> wheel.getAnimation() != null);
        idleSeconds(9);
        // The toast names the p3 prize, 30, and the draw request carried the cached user id.
        assertEquals("恭喜你获得30金币", ShadowToast.getTextOfLatestToast());
        assertEquals("u7", server.lastRequest("getWinId").query.get("user_id"));
        assertEquals("430", text(a, R.id.tv_jinbi));

        server.setAnswer("queryUserDayDzp", "{\"status\":\"_0000\",\"data\":{\"page\":\"1\",\"total\":\"1\",\"records\":"
                + "[{\"date_day\":\"2026-12-12\",\"gold\":\"30\",\"card_count\":\"0\",\"qq_count\":\"0\"}]}}");
        a.findViewById(R.id.tv_record).performClick();
        Intent records = shadowOf(a).getNextStartedActivity();
        // The earnings screen is opened in its lucky-record mode, which this extra flags.
        assertEquals(true, records.getBooleanExtra("isLuckyRecord", false));
        MyEarningsActivity earnings = Robolectric.buildActivity(MyEarningsActivity.class, records).setup().get();
        ListView days = listOf(earnings, DzpDayAdapter.class);
        idleUntil(() -> rows(days) > 0);
        View row = days.getAdapter().getView(0, null, days);
        // The day's gold, 30, appears in the price label.
        assertEquals("金币*30", text(row, R.id.tv_price));
        days.performItemClick(row, 0, 0);
        Intent day = shadowOf(earnings).getNextStartedActivity();
        assertEquals(LuckyRecordActivity.class.getName(), day.getComponent().getClassName());
        // The day's row opens its records with date_day passed on as the date extra.
        assertEquals("2026-12-12", day.getStringExtra("date"));
    }

    /** Job 23: a time bet prize is picked from the build tab's list and joined; a bet over the coin balance is refused with the exchange offer. */
    @Test
    public void timeBetPrizeIsJoinedWithinBalance() throws Exception {
        // The balance of 250 and the price_sell of 100 are the two numbers the buy popup weighs
        // against each other.
        server.setAnswer("getUserMessage", "{\"status\":\"_0000\",\"data\":{\"userid\":\"u7\",\"balance\":250}}");
        server.setAnswer("periodListByType", "{\"status\":\"_0000\",\"data\":{\"result\":[{\"goods_id\":\"g5\",\"goods_name\":\"键盘\","
                + "\"num_all\":\"100\",\"num_sell\":\"30\",\"price_sell\":\"100\"}]}}");
        LuckyPanActivity pan = Robolectric.buildActivity(LuckyPanActivity.class, new Intent()).setup().get();
        // The right-hand tab holds the time bet grid, which periodListByType fills.
        pan.findViewById(R.id.rb_lucky_right).performClick();
        GridView list = (GridView) pan.findViewById(R.id.lv_ssj);
        idleUntil(() -> list.getAdapter().getCount() > 0 && "250".equals(text(pan, R.id.tv_jinbi)));
        assertEquals("1", server.lastRequest("periodListByType").query.get("status"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent pick = shadowOf(pan).getNextStartedActivity();
        assertEquals("g5", pick.getStringExtra("goods_id"));

        server.setAnswer("detailsOfPrize", "{\"status\":\"_0000\",\"data\":{\"id\":\"P88\",\"money_type\":\"1\",\"num_sell\":\"30\","
                + "\"num_all\":\"100\",\"price_sell\":\"100\",\"name\":\"键盘\",\"period\":\"1213\",\"prize_state\":\"0\"}}");
        server.setAnswer("recordsForshishi", "{\"status\":\"_9998\",\"message\":\"none\"}");
        server.setAnswer("buyListOfPrize", "{\"status\":\"_9998\",\"message\":\"none\"}");
        TimeBetDetailActivity detail = Robolectric.buildActivity(TimeBetDetailActivity.class, pick).setup().get();
        idleUntil(() -> server.lastRequest("buyListOfPrize") != null && server.lastRequest("recordsForshishi") != null);
        // Remaining entries are num_all − num_sell = 100 − 30 = 70.
        assertEquals("还剩人次 70", text(detail, R.id.tv_rest_amount));
        // The buy list is keyed by the detail reply's id P88, not by the goods id g5.
        assertEquals("P88", server.lastRequest("buyListOfPrize").query.get("period_code"));

        server.setAnswer("timeBuy", "{\"status\":\"_0000\",\"data\":{\"create_time\":\"2026-12-13 20:00\",\"lucky_number\":\"1001,1002\",\"num_sell\":32}}");
        detail.findViewById(R.id.btn_do_it).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // One tap on increase raises the popup's count from 1 to 2.
        popup.findViewById(R.id.iv_pop_increase).performClick();
        popup.findViewById(R.id.btn_pop_do_it).performClick();       // 2 x 100 of the 250 coins
        // The detail screen finishes once the buy reply is in, and starts the success screen.
        idleUntil(detail::isFinishing);
        assertEquals("200", server.lastRequest("timeBuy").query.get("money"));
        // money is the count times the price: 2 × 100 = 200.
        assertEquals("2", server.lastRequest("timeBuy").query.get("weight"));
        TimeBetSuccessActivity done = Robolectric.buildActivity(TimeBetSuccessActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The success text carries the count 2, and tv_time shows the reply's create_time.
        assertEquals("您成功参与了一件商品共2人次", text(done, R.id.tv_buy_num));
        assertEquals("2026-12-13 20:00", text(done, R.id.tv_time));

        // the same prize again: 100 coins are more than the 50 left, so nothing is bought and the exchange is offered
        TimeBetDetailActivity again = Robolectric.buildActivity(TimeBetDetailActivity.class, pick).setup().get();
        // A second buyListOfPrize request means the second detail screen has loaded; the extra
        // second lets its other replies arrive.
        idleUntil(() -> sent("buyListOfPrize") == 2);
        idleSeconds(1);
        again.findViewById(R.id.btn_do_it).performClick();
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btn_pop_do_it).performClick();
        idleSeconds(1);
        // The popup's button is relabelled with the exchange offer instead of buying.
        assertEquals("去换金币", text(popup.getWindow().getDecorView(), R.id.btn_pop_do_it));
        assertEquals(1, sent("timeBuy"));
        // The same button now opens the coin exchange.
        popup.findViewById(R.id.btn_pop_do_it).performClick();
        assertEquals(ExChangeCoinActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 23, the records side: my participations lead to the drawn period, its lucky-number calculation and the prize's history. */
    @Test
    public void timeBetRecordsLeadToResultCalculationAndHistory() throws Exception {
        // One participation in period P88 with lucky number 10000046, the number the later screens
        // must agree on.
        server.setAnswer("userBuyHistory", "{\"status\":\"_0000\",\"data\":{\"result\":[{\"period_id\":\"P88\",\"period\":\"1213\","
                + "\"goods_name\":\"键盘\",\"period_state\":\"2\",\"period_lucky_number\":\"10000046\",\"lucky_user\":\"Ann\","
                + "\"buy_sum\":\"2\",\"trade_state\":\"3\"}]}}");
        LuckyPanActivity pan = Robolectric.buildActivity(LuckyPanActivity.class, new Intent()).setup().get();
        // The records entry is clicked on the right-hand tab, so it opens the time bet records.
        pan.findViewById(R.id.rb_lucky_right).performClick();
        pan.findViewById(R.id.tv_record).performClick();
        TimeBetMyRecordActivity mine = Robolectric.buildActivity(TimeBetMyRecordActivity.class,
                shadowOf(pan).getNextStartedActivity()).setup().get();
        ListView joined = listOf(mine, TimeBetRecordAdapter.class);
        idleUntil(() -> rows(joined) > 0);
        View row = joined.getAdapter().getView(0, null, joined);
        assertEquals("10000046", text(row, R.id.tv_luckyNum));
        server.setAnswer("recordsForshishi", "{\"status\":\"_0000\",\"data\":{\"period\":\"1213\",\"goods_name\":\"键盘\",\"num_sell\":\"2\","
                + "\"lucky_number\":\"10000046\",\"result\":[{\"num_sell\":\"2\",\"price_sell\":\"100\",\"money_type\":\"1\"}]}}");
        // tv_canyu inside the row opens the participation screen, while a click on the row itself
        // opens the period.
        row.findViewById(R.id.tv_canyu).performClick();
        TimeBetParticipationActivity joins = Robolectric.buildActivity(TimeBetParticipationActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        idleUntil(() -> text(joins, R.id.tv_amount).length() > 0);
        // The count comes from the served num_sell of 2.
        assertEquals("本期参与:  2人次", text(joins, R.id.tv_amount));
        assertEquals("P88", server.lastRequest("recordsForshishi").query.get("period_code"));
        joined.performItemClick(row, 0, 0);
        Intent period = shadowOf(mine).getNextStartedActivity();
        assertEquals("P88", period.getStringExtra("period_id"));

        // A drawn period: all 100 entries sold, state 2, and sum_number 12345 for the lucky-number
        // calculation.
        server.setAnswer("detailsOfPeriod", "{\"status\":\"_0000\",\"data\":{\"goods_id\":\"g5\",\"period\":\"1213\",\"name\":\"键盘\","
                + "\"num_all\":\"100\",\"num_sell\":\"100\",\"price_sell\":\"100\",\"money_type\":\"1\",\"prize_state\":\"2\","
                + "\"lucky_number\":\"10000046\",\"lucky_user\":\"Ann\",\"user_count\":\"4\",\"sum_number\":12345}}");
        // The detail screen's two lists get answers with a status other than _0000; the test does
        // not check them.
        server.setAnswer("recordsForshishi", "{\"status\":\"_9998\",\"message\":\"none\"}");
        server.setAnswer("buyListOfPrize", "{\"status\":\"_9998\",\"message\":\"none\"}");
        TimeBetDetailActivity drawn = Robolectric.buildActivity(TimeBetDetailActivity.class, period).setup().get();
        idleUntil(() -> "幸运号码 10000046".equals(text(drawn, R.id.tv_rest_time)));
        assertEquals("P88", server.lastRequest("detailsOfPeriod").query.get("desc"));
        assertEquals("Ann", text(drawn, R.id.tv_aword_name));

        drawn.findViewById(R.id.rl_red_title).performClick();
        TimebetCalculateDetailActivity calc = Robolectric.buildActivity(TimebetCalculateDetailActivity.class,
                shadowOf(drawn).getNextStartedActivity()).setup().get();
        // The calculation text works out the lucky number: 12345 % 100 = 45, and 45 + 10000001 =
        // 10000046, the served lucky_number.
        assertEquals("数值A%奖品所需人次（取余）+ 10000001\n= 12345%100 + 10000001\n= 10000046", text(calc, R.id.tv_luckyNum));

        server.setAnswer("winAdamHistory", "{\"status\":\"_0000\",\"data\":{\"result\":[{\"period\":\"1212\",\"goods_name\":\"键盘\","
                + "\"lucky_user\":\"Bob\",\"lucky_number\":\"10000007\",\"num_all\":\"100\",\"user_count\":\"9\"}]}}");
        drawn.findViewById(R.id.ll_history_aword).performClick();
        TimeBetHistoryActivity history = Robolectric.buildActivity(TimeBetHistoryActivity.class,
                shadowOf(drawn).getNextStartedActivity()).setup().get();
        ListView past = listOf(history, TimeBetHistoryAdapter.class);
        idleUntil(() -> rows(past) > 0);
        assertEquals(1, rows(past));
        // The history request is keyed by the goods id g5 from the period detail, not by the
        // period.
        assertEquals("g5", server.lastRequest("winAdamHistory").query.get("desc"));
    }

    /** Job 24: a won prize is claimed from the day's records through the receive form (region picker included); another one's receive detail is shown. */
    @Test
    public void prizeIsClaimedThroughReceiveFormAndDetailShown() throws Exception {
        // Two records: r1, a type-1 prize in state 1 that offers a claim, and r2, a type-2 prize
        // in state 2 that opens its receive detail.
        server.setAnswer("getTurnRecords", "{\"status\":\"_0000\",\"data\":["
                + "{\"id\":\"r1\",\"prize\":\"键盘\",\"type\":\"1\",\"state\":\"1\",\"s_image\":\"\"},"
                + "{\"id\":\"r2\",\"prize\":\"30Q币\",\"type\":\"2\",\"state\":\"2\"}]}");
        Intent dayIntent = new Intent().putExtra("date", "2026-12-12");
        LuckyRecordActivity day = Robolectric.buildActivity(LuckyRecordActivity.class, dayIntent).setup().get();
        ListView records = listOf(day, LuckyRecordAdapter.class);
        // Waits for both rows, since the second one is used at the end.
        idleUntil(() -> rows(records) > 1);
        assertEquals("2026-12-12", server.lastRequest("getTurnRecords").query.get("create_time"));
        View claimRow = records.getAdapter().getView(0, null, records);
        assertEquals("领取", text(claimRow, R.id.tv_state));
        // The claim starts from the state label inside the row, not from the row itself.
        claimRow.findViewById(R.id.tv_state).performClick();
        Intent claim = shadowOf(day).getNextStartedActivity();
        assertEquals("r1", claim.getStringExtra("prize_id"));

        WriteReceiveActivity form = Robolectric.buildActivity(WriteReceiveActivity.class, claim).setup().get();
        assertEquals("键盘", text(form, R.id.tv_goods_name));
        ((TextView) form.findViewById(R.id.et_name)).setText("张三");
        ((TextView) form.findViewById(R.id.et_number)).setText("13800138000");
        // Opens the region picker dialog; the province and district wheels are set to index 1, and
        // the city wheel is left where it starts.
        form.findViewById(R.id.view_edit).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.id_district)).setCurrentItem(1);
        picker.findViewById(R.id.bt_done).performClick();
        // The chosen province, city and district are joined without separators.
        assertEquals("广东省广州市越秀区", text(form, R.id.et_address1));
        assertFalse(form.findViewById(R.id.bt_commit).isEnabled());   // the street is still empty
        ((TextView) form.findViewById(R.id.et_address2)).setText("中山路1号A&B座");
        server.setAnswer("getGoodsTrade", "{\"status\":\"_0000\"}");
        form.findViewById(R.id.bt_commit).performClick();
        idleUntil(form::isFinishing);
        StandInServer.Request sent = server.lastRequest("getGoodsTrade");
        assertEquals("r1", sent.query.get("id"));
        assertEquals("张三", sent.query.get("user"));
        assertEquals("13800138000", sent.query.get("mobile_no"));
        // ip_addr is the picked region followed by the street, with no separator; the ampersand in
        // the street arrives intact inside the parameter instead of splitting the query.
        assertEquals("广东省广州市越秀区中山路1号A&B座", sent.query.get("ip_addr"));
        idleSeconds(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SuccessDialog);   // the day's records heard of it

        server.setAnswer("getTradeList", "{\"status\":\"_0000\",\"data\":{\"page\":1,\"records\":[{\"detail\":\"张三\","
                + "\"address\":\"广州\",\"state\":\"2\",\"type\":\"1\",\"note\":\"SF123\"}]}}");
        // Clicking the second row, position 1, opens the receive detail for r2.
        records.performItemClick(records.getAdapter().getView(1, null, records), 1, 1);
        Intent detail = shadowOf(day).getNextStartedActivity();
        assertEquals(ReceiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        ReceiveDetailActivity shown = Robolectric.buildActivity(ReceiveDetailActivity.class, detail).setup().get();
        idleUntil(() -> "SF123".equals(text(shown, R.id.tv_logistic)));
        assertEquals("张三\n广州", text(shown, R.id.tv_receive));
        assertEquals("r2", server.lastRequest("getTradeList").query.get("id"));
        // The detail request carries r2's id and its type 2.
        assertEquals("2", server.lastRequest("getTradeList").query.get("type"));
        assertEquals(2, ((ViewGroup) shown.findViewById(R.id.ll_goods_state)).getChildCount());
    }

    /** Job 25: the shop opens the portal's mall for the signed-in user and hands its own pages the signed user parameters. */
    @Test
    public void shopOpensMallWithSignedUser() {
        Intent shopIntent = new Intent().putExtra("type", "shop");   // as the build and user tabs open it
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, shopIntent).setup().get();
        WebView web = (WebView) shop.findViewById(R.id.webview);
        // The mall page is loaded with the user_id from the cached login.
        String mall = "http://portal.example/wo_module/mall.html?user_id=u7&device=android_h5";
        assertEquals(mall, shadowOf(web).getLastLoadedUrl());
        assertEquals("商城", text(shop, R.id.tv_title));

        ShopActivity.ShopObject bridge = (ShopActivity.ShopObject) shadowOf(web).getJavascriptInterface("shop");
        // The page-start callback for the mall address lets the bridge return the user parameters,
        // whose sign s1 comes from the cached login.
        shadowOf(web).getWebViewClient().onPageStarted(web, mall, null);
        String params = bridge.obtainUserid();
        assertTrue(params, params.contains("user_id=u7") && params.contains("sign=s1"));
        // Once a page from another host has started, the bridge returns null, so the parameters
        // are handed only to the mall.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://elsewhere.example/", null);
        assertNull(bridge.obtainUserid());
    }

    /** Job 26: coins are exchanged for the yuanbao the user has; an amount over the balance is cut to it. */
    @Test
    public void yuanbaoAreExchangedForCoins() throws Exception {
        // A cached user message with money 1999, where the yuanbao count comes from before any
        // request is made.
        TResResultUserMessage message = new TResResultUserMessage();
        message.populateFromJson("{\"status\":\"_0000\",\"data\":{\"userid\":\"u7\",\"money\":1999}}");
        SaveData saved = new SaveData();
        saved.setObj(message);
        saved.setTime(System.currentTimeMillis());
        AppHelper.get(RuntimeEnvironment.getApplication()).put("user_message", saved);
        ExChangeCoinActivity a = Robolectric.buildActivity(ExChangeCoinActivity.class, new Intent()).setup().get();
        // 1999 / 100 = 19, with the remainder dropped.
        assertEquals("19", text(a, R.id.tv_yuanbao));

        ((TextView) a.findViewById(R.id.et_yuanbao)).setText("25");
        // Typing 25 is cut back to the 19 available, and the coin preview is 19 × 1000 = 19000.
        assertEquals("19", text(a, R.id.et_yuanbao));
        assertEquals("19000", text(a, R.id.tv_coin));
        server.setAnswer("goldExchange", "{\"status\":\"_0000\"}");
        // The user message fetched after the exchange has money 99, which shows as 99 / 100 = 0
        // yuanbao.
        server.setAnswer("getUserMessage", "{\"status\":\"_0000\",\"data\":{\"userid\":\"u7\",\"money\":99}}");
        a.findViewById(R.id.bt_exchange).performClick();
        idleUntil(() -> "0".equals(text(a, R.id.tv_yuanbao)));
        // The exchange request sends 1900, which is 19 × 100, on the same scale as money.
        assertEquals("1900", server.lastRequest("goldExchange").query.get("num"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(a, R.id.tv_yuanbao));
    }

    /** Lets the main looper's clock run on (animations, delayed posts). */
    private static void idleSeconds(int seconds) {
        // Moves the main looper's clock on by the given time without sleeping, running what falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** How many requests of the action the stand-in got. */
    private static long sent(String action) {
        // Counts every request recorded so far, not only the last one.
        return server.getRequests().stream().filter(r -> r.action.equals(action)).count();
    }

    /** The view of the activity's fragment of the given class. */
    private static View fragmentView(FragmentActivity a, Class<?> fragmentClass) {
        // The first fragment of the class is used; if none is found the test fails here instead of
        // getting null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + fragmentClass.getSimpleName());
    }

    /** The rows of a list's own adapter (footers aside). */
    private static int rows(ListView list) {
        // Counts the wrapped adapter's rows, so a footer that the wrapper adds is not counted as
        // data.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The list view (in the window's tree) whose adapter is of the given class. */
    private static ListView listOf(Activity a, Class<?> adapterClass) {
        // Goes breadth-first over the window's view tree, unwrapping a header and footer wrapper
        // before checking the adapter's class; the test fails if no list matches.
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(a.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
                ListAdapter ad = ((ListView) v).getAdapter();
                if (ad instanceof HeaderViewListAdapter) {
                    ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
                }
                if (adapterClass.isInstance(ad)) {
                    return (ListView) v;
                }
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no list of " + adapterClass.getSimpleName());
    }
}
