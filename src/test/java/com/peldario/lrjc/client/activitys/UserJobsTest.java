package com.peldario.lrjc.client.activitys;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.OldUserSignDialog;
import com.peldario.lrjc.client.dialog.SignDialog;
import com.peldario.lrjc.client.fragment.MissionRecordFragment;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.util.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import server.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 4 (jobs 33-38): the user tab and the screens it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest extends StandInTestBase {

    /**
     * This is the prefix of every successful answer: status _0000 and an open data key. Each use
     * must append the data value and one closing brace, as USER does.
     */
    static final String OK = "{\"status\":\"_0000\",\"data\":";
    static final String USER = OK + "{\"userid\":\"u7\",\"nick_name\":\"Mia\",\"img_url\":\"\",\"balance\":350,"
            + "\"money\":1999,\"income\":42,\"experience\":600,\"vip_level\":\"3\",\"is_guest\":\"0\",\"mobile_bind\":\"1\"}}";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Signed in as the login screen leaves it (login and user message cached); the user tab's guide seen. */
    @Before
    public void signIn() {
        signInAs(app);
    }

    /**
     * Writes the two cache entries the screens read for the signed-in user, the login with userid
     * u7 and the user message. It then marks the user guide as seen with commit, which writes the
     * preference synchronously before any activity reads it.
     */
    static void signInAs(Application app) {
        cache(app, "login", new TResResultLogin(), OK + "{\"userid\":\"u7\",\"sign\":\"s1\",\"timestamp\":\"99\"}}");
        cache(app, "user_message", new TResResultUserMessage(), USER);
        app.getSharedPreferences("com.peldario.lrjc.client", 0).edit().putBoolean("user_guide", true).commit();
    }

    /**
     * Fills the response object from the JSON, wraps it in a SaveData stamped with the current
     * time, and stores it under the key in the AppHelper cache, the shape that cached readers
     * unwrap.
     */
    private static void cache(Application app, String key, com.peldario.lrjc.client.type.TResResultBase obj, String json) {
        obj.populateFromJson(json);
        SaveData saved = new SaveData();
        saved.setObj(obj);
        saved.setTime(System.currentTimeMillis());
        AppHelper.get(app).put(key, saved);
    }

    /**
     * Returns the shown text of a TextView found by id, as a String.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the intent the click started. */
    static Intent click(Activity a, int id) {
        // Returns null when the click started no activity, which makes callers fail on
        // getComponent.
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Starts the activity an intent names, with its extras, as the system would. */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        // The target is checked before building, so a wrong target fails with a readable assertion
        // instead of a bad cast later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static HomeUserinfoActivity userTab() {
        return Robolectric.buildActivity(HomeUserinfoActivity.class).setup().get();
    }

    /**
     * Scans every dialog Robolectric recorded as shown and keeps the last one that is both of the
     * type and still showing. It returns null when none qualifies, so a dismissed dialog is never
     * returned.
     */
    static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(shown) && shown.isShowing() ? type.cast(shown) : found;
        }
        return found;
    }

    static TextView findText(View view, String text) {
        // Checks the view itself before its children, so the result is the first match in
        // depth-first order; a null view, or a leaf without the text, yields null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String cachedNickAndImage(Application app) {
        // Joins the nickname and the image URL with a pipe, so one assert covers both cached
        // fields.
        TResResultUserMessage msg = (TResResultUserMessage) ((SaveData) AppHelper.get(app).getAsObject("user_message")).getObj();
        return msg.getData().getNickName() + "|" + msg.getData().getImgUrl();
    }

    /** Job 33: the user tab shows the served account, rank and shop preview; its entries open their screens. */
    @Test
    public void userTabShowsAccountRankAndGoods() throws Exception {
        // Serves a balance of 420 instead of the cached 350, so a tv_money of 420 shows the tab
        // displays the served user rather than the cached one.
        server.setAnswer("getUserMessage", USER.replace("350", "420"));
        // viplevel 5 and jclevel 12 differ, so the asserts show which one each screen uses.
        server.setAnswer("vipLevel", OK + "{\"viplevel\":\"5\",\"jclevel\":\"12\"}}");
        server.setAnswer("getGoodsList", OK + "{\"records\":[{\"id\":\"g1\",\"name\":\"Cap\",\"price\":10},"
                + "{\"id\":\"g2\",\"name\":\"Mug\",\"price\":20}]}}");
        HomeUserinfoActivity tab = userTab();
        GridView goods = (GridView) tab.findViewById(R.id.gv_goods);
        // The wait covers all three conditions together because the goods, the rank and the
        // balance come from three separate requests.
        idleUntil(() -> goods.getAdapter().getCount() == 2 && text(tab, R.id.tv_ranking).equals("排行第5位")
                && text(tab, R.id.tv_money).equals("420"));

        assertEquals("Mia", text(tab, R.id.tv_name));
        assertEquals("VIP3", text(tab, R.id.tv_level));
        assertEquals("420", text(tab, R.id.tv_money));
        // The served money of 1999 is expected on screen as 19.
        assertEquals("19", text(tab, R.id.tv_yuanbao));
        assertEquals("我的收益 42", text(tab, R.id.tv_income));
        // The rank text carries 5, the served viplevel, not the jclevel 12.
        assertEquals("排行第5位", text(tab, R.id.tv_ranking));
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("u7", server.lastRequest("getUserMessage").query.get("user_id"));
        assertEquals("u7", server.lastRequest("vipLevel").query.get("id"));
        assertEquals("1", server.lastRequest("getGoodsList").query.get("page"));

        assertEquals(WealthCoinActivity.class.getName(), click(tab, R.id.ll_user_money).getComponent().getClassName());
        assertEquals(MissionActivity.class.getName(), click(tab, R.id.ll_shangjin_record).getComponent().getClassName());
        Intent ranking = click(tab, R.id.ll_ranking);
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        // The extra named jclevel also carries 5, the viplevel value.
        assertEquals("5", ranking.getStringExtra("jclevel"));
        assertTrue(ranking.getBooleanExtra("showUserView", false));
    }

    /** Job 33's rule: signed out, an entry asks for the login first and opens once the login comes back. */
    @Test
    public void signedOutEntryOpensAfterLogin() throws Exception {
        // Clearing the cache signs the user out for this test, undoing the @Before sign-in.
        AppHelper.get(app).clear();
        ActivityController<HomeUserinfoActivity> c = Robolectric.buildActivity(HomeUserinfoActivity.class).setup();
        HomeUserinfoActivity tab = c.get();
        // With nothing cached, the balance shows the placeholder --.
        assertEquals("--", text(tab, R.id.tv_money));
        Intent login = click(tab, R.id.ll_user_money);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        signInAs(app);
        // The login result is delivered to the tab for the login intent, and the tab is then
        // paused and resumed, after which its balance must show the cached 350.
        shadowOf(tab).receiveResult(login, Activity.RESULT_OK, new Intent());
        c.pause().resume();
        assertEquals("350", text(tab, R.id.tv_money));
        // The entry that was clicked while signed out is started only now, after the login came
        // back.
        assertEquals(WealthCoinActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 34: the own avatar opens the profile with the served sign, level, rank and teams; the level opens VIP. */
    @Test
    public void profileShowsServedDataAndOpensVipLevel() throws Exception {
        server.setAnswer("userInfo", OK + "{\"userid\":\"u7\",\"user_sign\":\"Hi\",\"alltotal\":8,"
                + "\"experience\":600,\"vip_level\":\"3\"}}");
        server.setAnswer("supportTeam", OK + "{\"records\":[{\"id\":\"t1\",\"name\":\"Alpha\",\"game_id\":1},"
                + "{\"id\":\"t2\",\"name\":\"Beta\",\"game_id\":1}]}}");
        server.setAnswer("vipLevel", OK + "{\"viplevel\":\"5\",\"jclevel\":\"12\"}}");
        Intent toProfile = click(userTab(), R.id.civ_user);
        // The own avatar passes the cached userid u7 on to the profile.
        assertEquals("u7", toProfile.getStringExtra("user_id"));
        PersonDataActivity profile = open(toProfile, PersonDataActivity.class);
        GridView teams = (GridView) profile.findViewById(R.id.gv_team);
        // Waits for the two served teams, the rank 5 taken from viplevel and the served sign Hi,
        // all together.
        idleUntil(() -> teams.getAdapter().getCount() == 2 && text(profile, R.id.tv_ranking).equals("第5位")
                && text(profile, R.id.tv_edit_sign).equals("Hi"));

        assertEquals("Mia", text(profile, R.id.tv_name));
        assertEquals("VIP3", text(profile, R.id.tv_level));
        // tv_dynamic shows the served alltotal of 8.
        assertEquals("8", text(profile, R.id.tv_dynamic));
        assertEquals("u7", server.lastRequest("userInfo").query.get("id"));
        assertEquals("u7", server.lastRequest("supportTeam").query.get("id"));
        // Clicks position 1, the second served team, so team_id must be t2 rather than the first
        // record's t1.
        teams.performItemClick(null, 1, 1);
        Intent team = shadowOf(profile).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("t2", team.getStringExtra("team_id"));

        Intent toVip = click(profile, R.id.tv_level);
        // The VIP screen gets the served experience of 600 as an int extra.
        assertEquals(600, toVip.getIntExtra("vip_experience", 0));
        VIPActivity vip = open(toVip, VIPActivity.class);
        assertEquals("600", text(vip, R.id.tv_experience_all));
        // With 600 experience at VIP3, the screen shows 400 more needed, VIP2 on the left and VIP3
        // on the right.
        assertEquals("升级还差400经验", text(vip, R.id.tv_experience_need));
        assertEquals("VIP2", text(vip, R.id.tv_vip_left));
        assertEquals("VIP3", text(vip, R.id.tv_vip_right));
    }

    /** Job 35: from the own profile, a new nickname is saved and shown; a cropped photo is uploaded and set as avatar. */
    @Test
    public void nicknameAndAvatarAreChanged() throws Exception {
        server.setAnswer("changeUserMessage", "{\"status\":\"_0000\"}");
        // The upload answer's data is a bare URL string, not an object.
        server.setAnswer("fileUpload", OK + "\"http://img.example/a.png\"}");
        PersonDataActivity profile = open(click(userTab(), R.id.civ_user), PersonDataActivity.class);
        PersonInfoActivity info = open(click(profile, R.id.civ_user), PersonInfoActivity.class);
        assertEquals("Mia", text(info, R.id.tv_nick_name));

        Intent toNick = click(info, R.id.ll_nick_name);
        PersonInfoChangeActivity change = open(toNick, PersonInfoChangeActivity.class);
        ((TextView) change.findViewById(R.id.et_nick_name)).setText("Neo");
        change.findViewById(R.id.bt_update).performClick();
        idleUntil(change::isFinishing);
        Map<String, String> sent = server.lastRequest("changeUserMessage").query;
        assertEquals("u7", sent.get("user_id"));
        // Type 1 marks a nickname change; the avatar change below sends type 2, with the URL in
        // the same user field.
        assertEquals("1", sent.get("type"));
        assertEquals("Neo", sent.get("user"));
        // Feeds the change screen's own result code and intent back to the info screen, as the
        // system would when the screen returns.
        shadowOf(info).receiveResult(toNick, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("Neo", text(info, R.id.tv_nick_name));

        info.findViewById(R.id.ll_picture).performClick();
        // The picture entry opens a dialog, and its select-photo button starts the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_photo).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        // A content URI result from the picker leads the screen to start the crop action checked
        // next.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The crop returns a 100 by 100 bitmap in the data extra. Only a non-empty photo parameter
        // is checked for the upload, not its content.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(server.lastRequest("fileUpload").query.get("photo").length() > 0);
        sent = server.lastRequest("changeUserMessage").query;
        assertEquals("2", sent.get("type"));
        assertEquals("http://img.example/a.png", sent.get("user"));
        // Both changes end up written into the cached user message.
        assertEquals("Neo|http://img.example/a.png", cachedNickAndImage(app));
    }

    /** Job 35's check: an emptied nickname is not sent and the screen stays open. */
    @Test
    public void emptyNicknameIsNotSent() {
        // The change screen is built directly from the extras it expects, so no profile screens or
        // server answers are needed.
        Intent toNick = new Intent(app, PersonInfoChangeActivity.class).putExtra("user_id", "u7")
                .putExtra("user_name", "Mia").putExtra("isNickName", true);
        PersonInfoChangeActivity change = open(toNick, PersonInfoChangeActivity.class);
        ((TextView) change.findViewById(R.id.et_nick_name)).setText("");
        change.findViewById(R.id.bt_update).performClick();
        // No request at all, with the screen still open, shows the empty nickname was stopped
        // before sending.
        assertTrue(server.getRequests().isEmpty());
        assertFalse(change.isFinishing());
    }

    /** Job 36: home asks for the sign-in state; two days signed, the dialog marks the third and claims its reward. */
    @Test
    public void dailySignInClaimsTheReward() throws Exception {
        // Yesterday's date is one day of milliseconds back, in the default time zone and in the
        // yyyy-MM-dd form the answer uses. With qd_day 2, this makes today the third day.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        server.setAnswer("getUserSignMsg", OK + "{\"user_id\":\"u7\",\"qd_day\":\"2\",\"create_time\":\""
                + yesterday + " 08:00:00\"}}");
        server.setAnswer("doUserSign", OK + "{\"user_id\":\"u7\"}}");
        // Home is built only to trigger the sign-in state request; its controller is not kept.
        Robolectric.buildActivity(HomeJCActivity.class).setup();
        idleUntil(() -> dialog(SignDialog.class) != null);

        SignDialog sign = dialog(SignDialog.class);
        assertEquals("u7", server.lastRequest("getUserSignMsg").query.get("user_id"));
        // This is the marked day's colour: day 3 must have it and day 4 must not.
        int marked = Color.parseColor("#E23534");
        assertEquals(marked, ((TextView) sign.findViewById(R.id.tv_day3)).getCurrentTextColor());
        assertTrue(marked != ((TextView) sign.findViewById(R.id.tv_day4)).getCurrentTextColor());
        sign.findViewById(R.id.btn_complete).performClick();
        idleUntil(() -> "领取奖励成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u7", server.lastRequest("doUserSign").query.get("user_id"));
        // Claiming also closes the dialog.
        assertFalse(sign.isShowing());
    }

    /** Job 36: from the eighth day on, the old-user dialog claims the reward. */
    @Test
    public void eighthDaySignInUsesTheOldUserDialog() throws Exception {
        // qd_day 8 must bring up the old-user dialog, and SignDialog must not appear at all.
        server.setAnswer("getUserSignMsg", OK + "{\"user_id\":\"u7\",\"qd_day\":\"8\",\"create_time\":\"2000-01-01 08:00:00\"}}");
        server.setAnswer("doUserSign", OK + "{\"user_id\":\"u7\"}}");
        Robolectric.buildActivity(HomeJCActivity.class).setup();
        idleUntil(() -> dialog(OldUserSignDialog.class) != null);

        assertNull(dialog(SignDialog.class));
        dialog(OldUserSignDialog.class).findViewById(R.id.btn_complete).performClick();
        idleUntil(() -> "领取奖励成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u7", server.lastRequest("doUserSign").query.get("user_id"));
    }

    /** Job 37: the missions list their served progress; a finished one and the special reward are claimed. */
    @Test
    public void missionsAreListedAndClaimed() throws Exception {
        // Two records are served: m1 of type 6 goes into the list, and m3 of type 3 is shown apart
        // as the special reward.
        server.setAnswer("taskQuery", OK + "{\"records\":[{\"id\":\"m1\",\"name\":\"Bet once\",\"type\":\"6\","
                + "\"coin\":\"50\",\"exp\":\"5\",\"count\":1,\"num\":\"0\"},{\"id\":\"m3\",\"name\":\"Bind\","
                + "\"type\":\"3\",\"coin\":\"3000\",\"exp\":\"0\",\"count\":1,\"num\":\"0\"}]}}");
        // The progress answer for m1 has num 1, which against its count of 1 gives the 1/1 checked
        // below.
        server.setAnswer("taskQueryByid", OK + "{\"id\":\"m1\",\"num\":1}}");
        server.setAnswer("taskApply", "{\"status\":\"_0000\"}");
        MissionActivity missions = open(click(userTab(), R.id.ll_shangjin_record), MissionActivity.class);
        RecyclerView list = (RecyclerView) missions.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && findText(list, "Bet once") != null);

        Map<String, String> progress = server.lastRequest("taskQueryByid").query;
        assertEquals("6", progress.get("type"));
        assertEquals("m1", progress.get("id"));
        // Only one item is listed, since the type 3 record stays out of the list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("3000", text(missions, R.id.tv_coin));
        assertEquals("领取", text(missions, R.id.btn_bind));

        // getChildAt(0) is the first laid-out row, the m1 mission.
        assertEquals("1/1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_progress)).getText().toString());
        list.getChildAt(0).findViewById(R.id.btn_compelete).performClick();
        // The toast names the 50 coins and 5 experience served for m1.
        idleUntil(() -> "成功领取50金币5经验值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("m1", server.lastRequest("taskApply").query.get("id"));
        // The claimed row then shows the same label that the special reward's button shows after
        // its own claim.
        assertNotNull(findText(list, "已领取"));
        // The special reward is claimed through its own button, which sends m3.
        missions.findViewById(R.id.btn_bind).performClick();
        idleUntil(() -> "成功领取3000金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("m3", server.lastRequest("taskApply").query.get("id"));
        assertEquals("已领取", text(missions, R.id.btn_bind));
    }

    /** Job 37's rule: a type "0" mission gets no progress request, and the list still shows beside the special reward. */
    @Test
    public void missionWithoutProgressIsListed() throws Exception {
        server.setAnswer("taskQuery", OK + "{\"records\":[{\"id\":\"m0\",\"name\":\"Sign in\",\"type\":\"0\","
                + "\"coin\":\"10\",\"exp\":\"0\",\"count\":1,\"num\":\"0\"},{\"id\":\"m3\",\"name\":\"Bind\","
                + "\"type\":\"3\",\"coin\":\"3000\",\"exp\":\"0\",\"count\":1,\"num\":\"0\"}]}}");
        MissionActivity missions = open(click(userTab(), R.id.ll_shangjin_record), MissionActivity.class);
        RecyclerView list = (RecyclerView) missions.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && findText(list, "Sign in") != null);

        // The special reward still shows its 3000 coins next to the listed type 0 mission.
        assertEquals("3000", text(missions, R.id.tv_coin));
    }

    /** Job 37: the earnings screen's mission tab lists the served mission rewards. */
    @Test
    public void missionRecordsAreListed() throws Exception {
        // A single served reward record; its date part and its amount are later looked up as
        // separate texts.
        server.setAnswer("get_task_prize", OK + "{\"records\":[{\"source_type\":\"1\",\"expense_money\":\"50\","
                + "\"create_time\":\"2026-12-01 10:00:00\"}]}}");
        MyEarningsActivity earnings = open(click(userTab(), R.id.ll_income), MyEarningsActivity.class);
        // The right-hand tab holds the mission records fragment, which is then picked out of the
        // activity's fragments by type.
        earnings.findViewById(R.id.rb_right).performClick();
        Fragment records = earnings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MissionRecordFragment).findFirst().get();
        // getView may be null before the fragment's view exists; findText answers null then, so
        // the wait keeps going.
        idleUntil(() -> findText(records.getView(), "2026-12-01") != null);

        assertNotNull(findText(records.getView(), "50"));
        Map<String, String> sent = server.lastRequest("get_task_prize").query;
        assertEquals("u7", sent.get("user_id"));
        assertEquals("1", sent.get("page"));
    }

    /** Job 38: the ranking screen shows the user's own rank and the served coin ranking. */
    @Test
    public void rankingShowsOwnRankAndServedList() throws Exception {
        server.setAnswer("vipLevel", OK + "{\"viplevel\":\"5\",\"jclevel\":\"12\"}}");
        server.setAnswer("ranking_list", OK + "{\"records\":[{\"id\":\"a\",\"nick_name\":\"Ann\",\"match_gold\":1200,"
                + "\"experience\":90}]}}");
        HomeUserinfoActivity tab = userTab();
        // Waits for the tab's rank first, so the ranking entry carries 5 in its extra.
        idleUntil(() -> text(tab, R.id.tv_ranking).equals("排行第5位"));
        RankingActivity ranking = open(click(tab, R.id.ll_ranking), RankingActivity.class);
        View screen = ranking.getWindow().getDecorView();
        // The served match_gold of 1200 is expected with a thousands separator and a coin suffix.
        idleUntil(() -> findText(screen, "1,200金币") != null);

        assertEquals("我的竞猜：", text(ranking, R.id.tv_description));
        assertEquals("第5位", text(ranking, R.id.tv_ranking));
        assertNotNull(findText(screen, "Ann"));
        // The first ranking_list request, not the last one, must ask for type 1.
        assertEquals("1", server.getRequests().stream().filter(r -> r.action.equals("ranking_list"))
                .findFirst().get().query.get("type"));
    }
}
