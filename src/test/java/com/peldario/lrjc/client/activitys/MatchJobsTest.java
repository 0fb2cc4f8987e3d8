/*
 * Robolectric tests that drive the match, betting, team and record screens. Each test sets a JSON
 * answer for each server action, builds an activity and waits with idleUntil until views or
 * recorded requests reach the expected state. It then checks the parameters the app sent and the
 * texts on screen. The helpers at the end find views by their exact text and click rows or
 * clickable parents. They also start the activity a screen asked for, and write or read the cached
 * login and user message that give the signed-in user and the coin balance.
 */
package com.peldario.lrjc.client.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.RecommendDialog;
import com.peldario.lrjc.client.dialog.SharePopupWindow;
import com.peldario.lrjc.client.dialog.SignDialog;
import com.peldario.lrjc.client.dialog.TeamAreaDialog;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.util.AppHelper;

import java.time.Duration;

import app.presenter.CompetitionCalendarPage;

import com.peldario.lrjc.client.fragment.CompetitionFragment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 1's jobs (matches and betting), each from the home tab on to its screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest extends StandInTestBase {

    /**
     * Opens a success envelope. Each answer closes it with one more "}", as in OK + "[" + MATCH +
     * "]}".
     */
    private static final String OK = "{\"status\":\"_0000\",\"data\":";
    /**
     * A flat object with a single "}". Tests add fields by replacing that brace with ",field...}".
     */
    private static final String MATCH = "{\"id\":\"m7\",\"aname\":\"Alpha\",\"bname\":\"Beta\",\"match_name\":\"Cup\","
            + "\"a_id\":\"t1\",\"b_id\":\"t2\",\"match_time\":\"2099-12-14 19:00:00\",\"game_id\":\"1\",\"state\":\"1\"}";

    /**
     * One round's data, reused for all three round keys of matchexDetail.
     */
    private static final String ROUND = "{\"match_exid\":\"x1\",\"pre_rate\":\"1.8|1.9\"}";

    /** Job 12: the home tab lists the served matches by day under the served banner, then recommends the hot match. */
    @Test
    public void homeTabListsMatchesByDayWithBannerAndHotMatch() throws Exception {
        // Stores a signed-in user with a balance of 1234, so that the sign dialog can appear.
        login(1234);
        server.setAnswer("matchList", OK + "[" + MATCH + "]}");
        server.setAnswer("lunbo_query", OK + "{\"records\":[{\"id\":\"1\",\"img_url\":\"a.png\"},{\"id\":\"2\",\"img_url\":\"b.png\"}]}}");
        server.setAnswer("getUserSignMsg", OK + "{\"user_id\":\"u42\",\"qd_day\":\"\"}}");
        server.setAnswer("hotMatchDetail", OK + "{\"id\":\"m9\",\"aname\":\"Gamma\",\"bname\":\"Delta\",\"csf_rate_pre\":\"1.5|2.5\"}}");
        Activity home = Robolectric.buildActivity(HomeJCActivity.class).setup().get();
        // Waits until the list, the sign dialog and the banner area have all been shown.
        idleUntil(() -> findText(home.getWindow().getDecorView(), "Alpha") != null && dialog(SignDialog.class) != null
                && home.findViewById(R.id.id_stickynavlayout_topview).getVisibility() == View.VISIBLE);

        assertNotNull(findText(home.getWindow().getDecorView(), "Beta"));
        // The expected label depends on the run day. On the match's own month-day the screen shows
        // a fixed word instead of the month-day.
        String day = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date()).equals("12-14") ? "今天" : "12-14";
        assertNotNull(findText(home.getWindow().getDecorView(), day + "  星期一"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_stickynavlayout_topview).getVisibility());
        StringBuilder sent = new StringBuilder();
        for (StandInServer.Request request : server.getRequests()) {
            if (request.action.equals("matchList")) { // the current and the ended tab
                sent.append(request.query.get("status")).append(request.query.get("field1")).append(request.query.get("page")).append(';');
            }
        }
        // Two list requests are expected, current tab first. Each is status + field1 + page + ";",
        // for example "1" + "1,2,3,21" + "1" gives "11,2,3,211;".
        assertEquals("11,2,3,211;01,2,3,211;", sent.toString());
        assertEquals("Index_top", server.lastRequest("lunbo_query").query.get("name"));

        server.setAnswer("doUserSign", OK + "{\"user_id\":\"u42\"}}");
        dialog(SignDialog.class).findViewById(R.id.btn_complete).performClick(); // claims the day's reward
        idleUntil(() -> "领取奖励成功".equals(ShadowToast.getTextOfLatestToast()) && dialog(RecommendDialog.class) != null);
        // Runs any delayed work for one more second, so that a repeated hot match request would be
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, count("hotMatchDetail")); // the hot match follows the sign-in once
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RecommendDialog && d.isShowing()).count());
        Dialog recommend = dialog(RecommendDialog.class);
        // The button shows the hot match's team A name and the first rate of "1.5|2.5".
        assertEquals("Gamma\n1.5", ((TextView) recommend.findViewById(R.id.btn_a)).getText().toString());
        recommend.findViewById(R.id.btn_a).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CompetitionDetailsActivity2.class.getName(), next.getComponent().getClassName());
        // The match id comes from the hot match answer, not from the listed match.
        assertEquals("m9", next.getStringExtra("match_id"));
    }

    /** Job 12's calendar: the day's matches are listed with their voters; refreshing a day of another month keeps this month's match days. */
    @Test
    public void calendarListsTheDayAndKeepsEachMonthsMatchDays() throws Exception {
        // The cache is static and outlives earlier tests, so it is emptied first to keep their
        // days out of the final check.
        CompetitionFragment.listCache.clear();
        String today = LocalDate.now().toString();
        String later = LocalDate.now().plusMonths(1).toString();
        // Adds a type and a vote count to the listed match.
        server.setAnswer("matchList", OK + "[" + MATCH.replace("}", ",\"type\":\"1\",\"csf_count_a\":\"200\"}") + "]}");
        server.setAnswer("matchCount", OK + "[{\"match_day\":\"" + today + "\"}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CompetitionCalendarPage calendar = new CompetitionCalendarPage(host);
        calendar.init();
        host.setContentView(calendar.getCalendarView().getView());
        idleUntil(() -> findText(host.getWindow().getDecorView(), "10人已参与") != null);

        // The next month's count answer names only the later day. Keeping both days shows that the
        // earlier month's entry is not replaced.
        server.setAnswer("matchCount", OK + "[{\"match_day\":\"" + later + "\"}]}");
        calendar.getCalendarView().setCalendarDate(LocalDate.parse(later));
        calendar.onRefresh();
        // Waits for the refresh's count request, then idles so its answer is applied.
        idleUntil(() -> count("matchCount") == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The desc parameter is the month in yyyy-MM form with the dash removed, giving yyyyMM.
        assertEquals(later.substring(0, 7).replace("-", ""), server.lastRequest("matchCount").query.get("desc"));
        List<String> days = new ArrayList<>();
        // Flattens every cached month's day list into one list.
        CompetitionFragment.listCache.values().forEach(days::addAll);
        assertTrue(days.contains(today) && days.contains(later));
    }

    /** Job 13: a match of the list opens its bet screen; a result bet is paid in coins and lowers the balance. */
    @Test
    public void matchFromTheListTakesACoinBet() throws Exception {
        login(1234);
        server.setAnswer("matchList", OK + "[" + MATCH + "]}");
        // A four-ideograph name is wider than the draw layout's 6 units and is cut with "...".
        server.setAnswer("matchDetail", OK + MATCH.replace("Beta", "天下无敌").replace("}", ",\"type\":\"2\",\"csf_rate_pre\":\"1.5|2.5|3.0\"}") + "}");
        server.setAnswer("matchexDetail", OK + "{\"match_ex1\":" + ROUND + ",\"match_ex2\":" + ROUND + ",\"match_ex3\":" + ROUND + "}}");
        server.setAnswer("matchBuy", OK + "{}}");
        Activity home = Robolectric.buildActivity(HomeJCActivity.class).setup().get();
        idleUntil(() -> findText(home.getWindow().getDecorView(), "Alpha") != null);
        clickItem(home.getWindow().getDecorView(), "Alpha");

        // Builds the activity that the list click started, with the intent the list sent.
        Activity bet = open(home);
        idleUntil(() -> server.lastRequest("matchexDetail") != null && findText(bet.getWindow().getDecorView(), "Alpha") != null);
        assertEquals("m7", server.lastRequest("matchDetail").query.get("id"));
        // The B side shows the shortened name, a fixed suffix and the third served rate.
        assertEquals("天下无敌...胜\n3.0", ((TextView) bet.findViewById(R.id.tv_b_win)).getText().toString());
        bet.findViewById(R.id.tv_a_win).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // The first pay dialog is closed without buying.
        pay.findViewById(R.id.iv_cancle).performClick(); // the close control lets the bet go
        assertFalse(pay.isShowing());
        bet.findViewById(R.id.tv_a_win).performClick();
        pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.btn_1000).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        // The bet is placed once the cached balance differs from the stored 1234.
        idleUntil(() -> balance() != 1234);

        StandInServer.Request buy = server.lastRequest("matchBuy");
        assertEquals("1000", buy.query.get("weight"));
        assertEquals("1", buy.query.get("desc"));
        assertEquals("4", buy.query.get("type"));
        assertEquals("m7", buy.query.get("id"));
        // The cached balance drops by the 1000 bet: 1234 - 1000 = 234.
        assertEquals(234, balance());
    }

    /** Job 14: the guessing screen shows the served match and its fighting lists' requests; sending in chat without a login asks for one. */
    @Test
    public void guessingScreenShowsTheMatchAndSendAsksForLogin() throws Exception {
        serveMatchDetail();
        // The controller is kept so that the screen can be recreated later.
        ActivityController<CompetitionDetailsActivity> screen = Robolectric.buildActivity(CompetitionDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailsActivity.class).putExtra("match_id", "m7")).setup();
        Activity detail = screen.get();
        idleUntil(() -> server.lastRequest("matchFightingNear") != null && findText(detail.getWindow().getDecorView(), "Alpha") != null);

        assertEquals("m7", server.lastRequest("matchDetail").query.get("id"));
        // The team ids are sent under the parameter names "balance" and "money" as they stand.
        assertEquals("t1", server.lastRequest("matchFightingHis").query.get("balance"));
        assertEquals("t2", server.lastRequest("matchFightingNear").query.get("money"));
        // This test stores no login, so sending starts the login screen instead.
        detail.findViewById(R.id.btn_send).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // the system recreates the screen (a rotation); the pages it restores keep the match
        screen.recreate();
        idleUntil(() -> findText(screen.get().getWindow().getDecorView(), "Alpha") != null);
        assertNotNull(screen.get().findViewById(R.id.ll_score_csf));
    }

    /** Job 15: a signed-in user joins the match's chat group, sees its history in the live room, and chats. */
    @Test
    public void liveRoomShowsTheHistoryAndTheSentMessage() throws Exception {
        login(1234);
        serveMatchDetail();
        // The join answer supplies the chat group id and the chat account used afterwards.
        server.setAnswer("joinToGroup", OK + "{\"group_id\":\"g5\",\"huanxin_userid\":\"hx42\",\"huanxin_pass\":\"pw\"}}");
        server.setAnswer("getChatHis", OK + "[{\"id\":\"1\",\"content\":\"Welcome to the cup\",\"user_name\":\"Host\",\"user_img\":\"\",\"create_time\":\"19:01\"}]}");
        Activity detail = Robolectric.buildActivity(CompetitionDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailsActivity.class).putExtra("match_id", "m7")).setup().get();
        View root = detail.getWindow().getDecorView();
        idleUntil(() -> findText(root, "Welcome to the cup") != null);

        assertNotNull(findText(root, "Welcome to the cup"));
        // The group id flows from the match detail ("g1") into joinToGroup, and the id that join
        // returns ("g5") goes into getChatHis.
        assertEquals("g1", server.lastRequest("joinToGroup").query.get("name"));
        assertEquals("g5", server.lastRequest("getChatHis").query.get("mobile_no"));
        assertEquals(1, count("joinToGroup")); // the history does not build the tabs (and join) again
        // Opens the chat input before typing.
        detail.findViewById(R.id.btn_gotochat).performClick();
        ((TextView) detail.findViewById(R.id.et_message)).setText("hello all");
        detail.findViewById(R.id.btn_send).performClick();
        idleUntil(() -> findText(root, "hello all") != null);
        assertNotNull(findText(root, "hello all"));
    }

    /** Job 16: the teams' fighting lists, as the bet screen opens them, lead to one past match's situation by game. */
    @Test
    public void fightingListOpensAPastMatchSituation() throws Exception {
        // One past match with a "2:1" score, which the list shows as "2 : 1".
        server.setAnswer("matchFightingHis", OK + "[{\"id\":\"h1\",\"aname\":\"Alpha\",\"bname\":\"Gamma\","
                + "\"match_time\":\"2026-11-01 19:00:00\",\"cbf\":\"2:1\"}]}");
        server.setAnswer("matchFightingNear", OK + "[]}");
        // A game whose gold was not counted reads "0:0"; its bar sits at the midpoint.
        server.setAnswer("matchFightingDetail", OK + "[{\"blue_team\":\"Alpha\",\"red_team\":\"Gamma\",\"kill_match\":\"12:8\",\"gold\":\"0:0\"}]}");
        Activity situation = Robolectric.buildActivity(SituationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SituationActivity.class).putExtra("a_id", "t1").putExtra("b_id", "t2").putExtra("aname", "Alpha")
                .putExtra("bname", "Beta").putExtra("game_id", "1")).setup().get();
        idleUntil(() -> findText(situation.getWindow().getDecorView(), "2 : 1") != null);
        // Team A's id is sent under "balance".
        assertEquals("t1", server.lastRequest("matchFightingHis").query.get("balance"));

        ListView history = (ListView) situation.findViewById(R.id.myListView1);
        // Clicks the first history row. No row view is needed for the click.
        history.performItemClick(null, 0, 0);
        // The controller is kept so that the game screen can be recreated.
        ActivityController<? extends Activity> screen = openScreen(situation);
        Activity detail = screen.get();
        // The "12:8" kill score is split, so each side's number appears on its own.
        idleUntil(() -> findText(detail.getWindow().getDecorView(), "12") != null);

        assertEquals("h1", server.lastRequest("matchFightingDetail").query.get("id"));
        assertNotNull(findText(detail.getWindow().getDecorView(), "8"));
        // Each side's gold of 0 is shown as "0.0K".
        assertNotNull(findText(detail.getWindow().getDecorView(), "0.0K"));
        // a recreated screen's restored game page still shows that game
        screen.recreate();
        idleUntil(() -> findText(screen.get().getWindow().getDecorView(), "0.0K") != null);
    }

    /** Job 17: from my collections through an area's team list to a team's detail, players and recent matches, then collecting it. */
    @Test
    public void collectionsLeadToATeamThatIsCollected() throws Exception {
        login(1234);
        // The collections list starts with one entry, so the screen has text to wait for.
        server.setAnswer("user_collect_list", OK + "{\"records\":[{\"id\":\"p1\",\"name\":\"Faker\",\"game_id\":\"1\"}]}}");
        server.setAnswer("teamArea", OK + "[{\"name\":\"LPL\",\"game_id\":\"1\",\"area_id\":\"a3\"}]}");
        server.setAnswer("teamList", OK + "{\"records\":[{\"id\":\"t9\",\"name\":\"Omega\",\"is_collect\":\"0\"}]}}");
        server.setAnswer("team_descrip", OK + "{\"id\":\"t9\",\"name\":\"Omega\",\"descp\":\"Founded 2012\",\"is_collect\":\"0\","
                + "\"list\":[{\"id\":\"pl1\",\"name\":\"Zed\"}]}}");
        server.setAnswer("team_recent_competition", OK + "{\"records\":[{\"id\":\"r1\",\"aname\":\"Omega\",\"bname\":\"Sigma\",\"match_time\":\"2026-11-02 19:00:00\"}]}}");
        server.setAnswer("update_collect", OK + "{}}");
        Activity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        idleUntil(() -> findText(collections.getWindow().getDecorView(), "Faker") != null);

        // The right header button opens the team area dialog.
        collections.findViewById(R.id.ib_right).performClick();
        idleUntil(() -> dialog(TeamAreaDialog.class) != null);
        click(dialog(TeamAreaDialog.class).getWindow().getDecorView(), "LPL");
        Activity teams = open(collections);
        idleUntil(() -> findText(teams.getWindow().getDecorView(), "Omega") != null);
        // The area's game id and area id are sent as game_id and field1.
        assertEquals("1", server.lastRequest("teamList").query.get("game_id"));
        assertEquals("a3", server.lastRequest("teamList").query.get("field1"));

        click(teams.getWindow().getDecorView(), "Omega");
        Activity team = open(teams);
        View root = team.getWindow().getDecorView();
        // The team screen loads its description, its players and its recent matches. Each match
        // row reads team A, "  VS  " and team B.
        idleUntil(() -> findText(root, "Founded 2012") != null && findText(root, "Zed") != null && findText(root, "Omega  VS  Sigma") != null);
        assertNotNull(findText(root, "Zed")); // a player
        assertNotNull(findText(root, "Omega  VS  Sigma")); // a recent match
        assertEquals("t9", server.lastRequest("team_recent_competition").query.get("id"));
        team.findViewById(R.id.btn_collection).performClick();
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Collecting sends the team's id and type "1".
        assertEquals("t9", server.lastRequest("update_collect").query.get("source_id"));
        assertEquals("1", server.lastRequest("update_collect").query.get("type"));
    }

    /** Job 18: the wager records open one wager's detail, which offers sharing. */
    @Test
    public void wagerRecordOpensItsDetailThatIsShared() throws Exception {
        login(1234);
        server.setAnswer("getOrderList", OK + "{\"page\":\"1\",\"records\":[{\"id\":\"o5\",\"game_id\":\"1\",\"iomoney\":\"700\","
                + "\"create_time\":\"2026-12-01 10:00:00\"}]}}");
        server.setAnswer("getBigPrize", OK + "{\"id\":\"b1\",\"goods_id\":\"g1\",\"name\":\"Mouse\"}}");
        server.setAnswer("user_order_detail", OK + "{\"aname\":\"Alpha\",\"bname\":\"Beta\",\"iomoney\":\"700\",\"prize\":\"1260\","
                + "\"match_result\":\"2:1\",\"buy_result\":\"Alpha win\",\"rate_pre\":\"1.8|2.0\"}}");
        Activity records = Robolectric.buildActivity(GambleRecordActivity.class).setup().get();
        idleUntil(() -> findText(records.getWindow().getDecorView(), "700") != null);
        // The records list starts from page 1.
        assertEquals("1", server.lastRequest("getOrderList").query.get("page"));

        clickItem(records.getWindow().getDecorView(), "700");
        Activity detail = open(records);
        idleUntil(() -> findText(detail.getWindow().getDecorView(), "Alpha win") != null);
        assertEquals("o5", server.lastRequest("user_order_detail").query.get("id"));
        assertNotNull(findText(detail.getWindow().getDecorView(), "1260"));
        assertNotNull(findText(detail.getWindow().getDecorView(), "分享 +100金币"));

        // The share report answer has a success status and no data.
        server.setAnswer("taskShare", "{\"status\":\"_0000\"}");
        detail.findViewById(R.id.tv_share).performClick();
        // The share board is reached through the popup's instance for this screen.
        View board = SharePopupWindow.getInstance(detail).getContentView();
        board.findViewById(R.id.wechat).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the icon's animation
        idleUntil(() -> findText(detail.getWindow().getDecorView(), "分享") != null);

        // a done share reports the mission share (job 37) and takes the wager's bonus
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The share report carries the id "10" and the user id from login().
        assertEquals("10", server.lastRequest("taskShare").query.get("id"));
        assertEquals("u42", server.lastRequest("taskShare").query.get("user_id"));
        // After the share, the share-with-bonus label is no longer shown.
        assertNull(findText(detail.getWindow().getDecorView(), "分享 +100金币"));
    }

    /** Job 19: the earnings screen, as the user tab opens it, lists the wagers and loads the other two record tabs. */
    @Test
    public void earningsTabsListTheRecords() throws Exception {
        login(1234);
        server.setAnswer("getOrderList", OK + "{\"page\":\"1\",\"records\":[{\"id\":\"o5\",\"game_id\":\"1\",\"iomoney\":\"700\","
                + "\"create_time\":\"2026-12-01 10:00:00\"}]}}");
        Activity earnings = Robolectric.buildActivity(MyEarningsActivity.class).setup().get();
        // Waits for the first tab's list and for the requests of the other two tabs.
        idleUntil(() -> findText(earnings.getWindow().getDecorView(), "700") != null
                && server.lastRequest("queryUserDayDzp") != null && server.lastRequest("get_task_prize") != null);

        assertNotNull(findText(earnings.getWindow().getDecorView(), "700"));
        // All three requests carry the user id that login() stored.
        assertEquals("u42", server.lastRequest("getOrderList").query.get("user_id"));
        assertEquals("u42", server.lastRequest("queryUserDayDzp").query.get("user_id"));
        assertEquals("u42", server.lastRequest("get_task_prize").query.get("user_id"));
    }

    /** A mistake the code checks for: scrolling to the end of a full page of matches when there is nothing more to load. */
    @Test
    public void matchListWithNothingMoreToLoadSaysSo() throws Exception {
        StringBuilder page = new StringBuilder();
        // Fifteen matches with distinct ids and names Team0 to Team14. The test treats this as a
        // full page.
        for (int i = 0; i < 15; i++) {
            page.append(i == 0 ? "" : ",").append(MATCH.replace("m7", "m" + i).replace("Alpha", "Team" + i));
        }
        server.setAnswer("matchList", OK + "[" + page + "]}");
        Activity home = Robolectric.buildActivity(HomeJCActivity.class).setup().get();
        idleUntil(() -> findText(home.getWindow().getDecorView(), "Team0") != null);
        // Every list request after the first load gets a failure status.
        server.setAnswer("matchList", "{\"status\":\"_9998\",\"message\":\"no data\"}");

        ListView list = (ListView) rowOf(home.getWindow().getDecorView(), "Team0").getParent();
        // Selecting the last row scrolls to the end, which asks for the next page.
        list.setSelection(list.getCount() - 1);
        idleUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        StringBuilder pages = new StringBuilder();
        for (StandInServer.Request request : server.getRequests()) {
            // Only current tab requests (status "1") are counted. The ended tab loads separately.
            if (request.action.equals("matchList") && "1".equals(request.query.get("status"))) {
                pages.append(request.query.get("page"));
            }
        }
        // "12" means page 1 and then page 2: exactly one more-load, and no retry after the
        // failure.
        assertEquals("12", pages.toString());
    }

    private static void serveMatchDetail() {
        // The detail carries group "g1" and two rates. Both fighting lists are empty.
        server.setAnswer("matchDetail", OK + MATCH.replace("}", ",\"type\":\"1\",\"group_id\":\"g1\",\"csf_rate_pre\":\"1.5|2.5\"}") + "}");
        server.setAnswer("matchFightingHis", OK + "[]}");
        server.setAnswer("matchFightingNear", OK + "[]}");
    }

    /**
     * Counts every recorded request for the action since the test began.
     */
    private static int count(String action) {
        int n = 0;
        for (StandInServer.Request request : server.getRequests()) {
            n += request.action.equals(action) ? 1 : 0;
        }
        return n;
    }

    /** The last shown dialog of the type, or null. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Later matches overwrite earlier ones, so the last matching dialog in the list is
            // returned.
            found = type.isInstance(shown) ? type.cast(shown) : found;
        }
        return found;
    }

    /**
     * Writes the login and the user message into the app's cache, with the same user id "u42" and
     * the given balance.
     */
    private static void login(int balance) {
        TResResultLogin login = new TResResultLogin();
        login.populateFromJson("{\"status\":\"_0000\",\"data\":{\"userid\":\"u42\",\"name\":\"Ann\",\"img_url\":\"a.png\",\"sign\":\"s1\",\"timestamp\":\"99\"}}");
        save("login", login);
        TResResultUserMessage message = new TResResultUserMessage();
        message.populateFromJson("{\"status\":\"_0000\",\"data\":{\"userid\":\"u42\",\"name\":\"Ann\",\"balance\":" + balance + "}}");
        save("user_message", message);
    }

    /**
     * Each entry is stamped with the current time.
     */
    private static void save(String key, Object value) {
        SaveData saved = new SaveData();
        saved.setObj(value);
        saved.setTime(System.currentTimeMillis());
        AppHelper.get(RuntimeEnvironment.getApplication()).put(key, saved);
    }

    private static int balance() {
        // Reads back the user message that login() stored or that the app later replaced.
        SaveData saved = (SaveData) AppHelper.get(RuntimeEnvironment.getApplication()).getAsObject("user_message");
        return ((TResResultUserMessage) saved.getObj()).getData().getBalance();
    }

    /** Clicks the view showing the text, or the nearest of its parents that takes clicks. */
    private static void click(View root, String text) {
        View view = findText(root, text);
        // Walks up the parents until one has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The row of a list that shows the text. */
    private static View rowOf(View root, String text) {
        View row = findText(root, text);
        // Stops at the view that is a direct child of a ListView, which is the row.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void clickItem(View root, String text) {
        View row = rowOf(root, text);
        ListView list = (ListView) row.getParent();
        // The row's adapter position comes from the list itself, so rows scrolled into place still
        // map correctly.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** Starts the activity that the given one asked for, with the intent it sent. */
    @SuppressWarnings("unchecked")
    private static Activity open(Activity from) throws ClassNotFoundException {
        return openScreen(from).get();
    }

    private static ActivityController<? extends Activity> openScreen(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity takes the intent off the queue, so each started screen is opened
        // only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        // The class is resolved from the intent's component name and built with that same intent,
        // so its extras reach the new screen.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /**
     * Searches depth first in child order and returns the first TextView whose whole text equals
     * the given text, or null.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
