/*
 * Drives the community tab's screens end to end under Robolectric. Each test first sets the
 * answers the shared test server gives for the actions a screen will request. It then builds each
 * activity from the intent the previous screen started and clicks views as a user would. Finally
 * it checks what the screen shows and the query the server last received for that action. Loaded
 * content arrives asynchronously, so checks on it first wait through idleUntil, and the @Before
 * method seeds a cached login so every screen starts signed in.
 */
package com.peldario.lrjc.client.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.channel.ChannelManager;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.app.LRJCApplication;
import com.peldario.lrjc.client.type.ChannelItem;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;

import server.StandInServer;
import server.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 3 (jobs 27-32): each screen reached as the program reaches it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest extends StandInTestBase {

    /** Signed in as the login screen leaves it: the login reply cached under "login". */
    @Before
    public void signIn() {
        // The login reply is parsed from the same JSON shape the server returns; its userid u7 is
        // later expected as the user_id of getDynamicList and matches the userid of the record
        // built by dynamics(), making that dynamic the signed-in user's own.
        TResResultLogin login = new TResResultLogin();
        login.populateFromJson("{\"status\":\"_0000\",\"data\":{\"userid\":\"u7\",\"name\":\"Ann\",\"sign\":\"s1\",\"timestamp\":\"99\"}}");
        SaveData saved = new SaveData();
        saved.setObj(login);
        // The save time is set to now, as a sign-in would leave it, and the entry is stored under
        // the key login that the screens read.
        saved.setTime(System.currentTimeMillis());
        AppHelper.get(RuntimeEnvironment.getApplication()).put("login", saved);
    }

    /** Job 27: the first channel's feed, an item's detail page, a comment sent from it (an empty one is refused) and the list. */
    @Test
    public void informationFeedOpensDetailAndComments() throws Exception {
        // The answer must be in place before the activity is built, because the feed requests
        // getInfoList while starting; b_url points back at the test server and must reappear
        // unchanged as the url extra of the detail intent.
        server.setAnswer("getInfoList", "{\"status\":\"_0000\",\"data\":{\"records\":[{\"id\":\"i5\",\"title\":\"Finals tonight\","
                + "\"sec_title\":\"All about the finals\",\"b_url\":\"" + server.shortUrl() + "info?pedse=i5\",\"create_time\":\"2026-12-13\"}]}}");
        Activity home = Robolectric.buildActivity(HomeFriendActivity.class).setup().get();
        // Waiting on the exact title text means the list adapter has bound the answered record.
        idleUntil(() -> find(home.getWindow().getDecorView(), "Finals tonight") != null);
        View row = find(home.getWindow().getDecorView(), "Finals tonight");
        assertNotNull(row);
        StandInServer.Request list = server.lastRequest("getInfoList");
        assertEquals("1", list.query.get("channel"));
        assertEquals("1", list.query.get("page"));

        ListView listView = listOf(row);
        // performItemClick needs the child at the visible index, so the adapter position is
        // shifted by the first visible position: with the row at position 3 and first visible 2,
        // child 1 is clicked.
        int pos = listView.getPositionForView(row);
        listView.performItemClick(listView.getChildAt(pos - listView.getFirstVisiblePosition()), pos, pos);
        // getNextStartedActivity consumes the queued intent, so it is read once and the same
        // intent builds the detail page.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(InfomationDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.shortUrl() + "info?pedse=i5", detail.getStringExtra("url"));

        server.setAnswer("addPing", "{\"status\":\"_0000\",\"message\":\"ok\"}");
        Activity page = Robolectric.buildActivity(InfomationDetailsActivity.class, detail).setup().get();
        // The right title button is expected to show a popup; its comment entry then opens a newer
        // popup whose content view holds the editor and send button.
        page.findViewById(R.id.ib_right).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        page.findViewById(R.id.tv_comment).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Sending with the editor still empty must produce the prompt toast checked next.
        popup.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((TextView) popup.findViewById(R.id.tvc_comment)).setText("Nice");
        popup.findViewById(R.id.tv_send).performClick();
        // A successful addPing is expected to open the comment list; peek waits for that intent
        // without consuming it, so the read below still gets it.
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        StandInServer.Request ping = server.lastRequest("addPing");
        assertEquals("Nice", ping.query.get("message"));
        // card_no carries the item id i5 from the feed record, which the comment page then uses
        // for pingList.
        assertEquals("i5", ping.query.get("card_no"));
        Intent comments = shadowOf(page).getNextStartedActivity();
        assertEquals("i5", comments.getStringExtra("id"));

        server.setAnswer("pingList", "{\"status\":\"_0000\",\"data\":{\"ping_count\":1,\"list\":[{\"id\":\"c1\",\"content\":\"Nice\","
                + "\"user_name\":\"Ann\",\"create_time\":\"2026-12-13 10:00:00\",\"zan\":\"0\",\"zan_count\":\"0\"}]}}");
        Activity commentPage = Robolectric.buildActivity(CommentDetailsActivity.class, comments).setup().get();
        idleUntil(() -> find(commentPage.getWindow().getDecorView(), "Nice") != null);
        assertNotNull(find(commentPage.getWindow().getDecorView(), "Nice"));
        assertEquals("i5", server.lastRequest("pingList").query.get("card_no"));
    }

    /** Job 28: a long-press drag in "my channels" reorders them; leaving saves the order and the feed's tabs follow it. */
    @Test
    public void draggingChannelReordersAndSavesThem() throws Exception {
        Activity home = Robolectric.buildActivity(HomeFriendActivity.class).setup().get();
        // The intent started here is captured and ChannelActivity is built from it, as the app
        // would start it.
        home.findViewById(R.id.ll_more_columns).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), open.getComponent().getClassName());
        Activity channels = Robolectric.buildActivity(ChannelActivity.class, open).setup().get();

        GridView grid = (GridView) channels.findViewById(R.id.userGridView);
        // The drag starts on the cell at index 1 and ends on the cell at index 3, moving that
        // channel to index 3 in the expected order.
        View from = grid.getChildAt(1), to = grid.getChildAt(3);
        touch(grid, MotionEvent.ACTION_DOWN, from);
        // Holding the finger down while the main looper advances a second lets the long-press
        // fire; the drag depends on it firing before the move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(grid, MotionEvent.ACTION_MOVE, to);
        touch(grid, MotionEvent.ACTION_UP, to);
        // Runs the work queued by the drop so the adapter holds the new order before names() reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("头条,电竞美女,DOTA2,英雄联盟,炉石传说,综合竞技", names(grid));

        // Leaving through the right button is expected to save the order; it is read back from the
        // store through ChannelManager, so the check covers what was persisted and not only the
        // grid.
        channels.findViewById(R.id.ib_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder saved = new StringBuilder();
        for (ChannelItem item : ChannelManager.forStore(LRJCApplication.getDbHelper()).getSelectedChannels()) {
            saved.append(saved.length() == 0 ? "" : ",").append(item.getName());
        }
        assertEquals("头条,电竞美女,DOTA2,英雄联盟,炉石传说,综合竞技", saved.toString());
        // The home feed's view with id 1 is expected to show the channel now second in the saved
        // order, showing the tabs were rebuilt from it.
        assertEquals("电竞美女", ((TextView) home.findViewById(1)).getText().toString());
    }

    /** A dynamics list answer holding one own dynamic with two images on the stand-in. */
    private static String dynamics(String content) {
        // Builds one record, id d3, whose userid matches the signed-in user, whose img_url holds
        // two comma-separated image urls on the test server and whose zan_count is 2, so one
        // praise gives 3. content goes into the JSON unescaped, so callers pass text without
        // quotes or backslashes.
        return "{\"status\":\"_0000\",\"data\":{\"records\":[{\"id\":\"d3\",\"userid\":\"u7\",\"name\":\"Ann\",\"content\":\""
                + content + "\",\"img_url\":\"" + server.shortUrl() + "a.png," + server.shortUrl() + "b.png\","
                + "\"create_time\":\"2026-12-13 09:00:00\",\"zan\":\"0\",\"zan_count\":\"2\",\"ping_count\":\"1\"}]}}";
    }

    /** Job 29: the community page lists the dynamics under the topic and praises one; its detail shows the comments, takes the praise back and deletes it. */
    @Test
    public void communityDynamicIsShownPraisedAndDeleted() throws Exception {
        // Both answers are set before the community page opens, as it requests the dynamics and
        // the topic while loading.
        server.setAnswer("getDynamicList", dynamics("Hello team"));
        server.setAnswer("queryTopic", "{\"status\":\"_0000\",\"data\":{\"id\":\"t1\",\"title\":\"Worlds\",\"content\":\"Who wins?\"}}");
        Activity home = Robolectric.buildActivity(HomeFriendActivity.class).setup().get();
        home.findViewById(R.id.ib_information).performClick();
        idleUntil(() -> find(home.getWindow().getDecorView(), "Hello team") != null
                && find(home.getWindow().getDecorView(), "Worlds") != null);
        assertNotNull(find(home.getWindow().getDecorView(), "Worlds"));
        assertEquals("u7", server.lastRequest("getDynamicList").query.get("user_id"));
        server.setAnswer("postZan", "{\"status\":\"_0000\",\"message\":\"ok\"}");
        // The row is found again on every call, so each read sees the row currently bound rather
        // than a view captured before the list refreshed.
        Supplier<TextView> listZan = () -> (TextView) rowOf(find(home.getWindow().getDecorView(), "Hello team")).findViewById(R.id.tv_zan);
        listZan.get().performClick();
        // Praise is expected to raise the shown count from 2 to 3; the wait needs both the request
        // and the new text.
        idleUntil(() -> server.lastRequest("postZan") != null && "3".equals(listZan.get().getText().toString()));
        assertEquals("3", listZan.get().getText().toString()); // the list shows the praised count

        // rowOf climbs from the matched text to its list row, whose click opens the detail page.
        rowOf(find(home.getWindow().getDecorView(), "Hello team")).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CommunityDetailsActivity.class.getName(), open.getComponent().getClassName());

        server.setAnswer("pingList", "{\"status\":\"_0000\",\"data\":{\"ping_count\":1,\"zan_count\":2,\"list\":[{\"id\":\"c1\","
                + "\"content\":\"Well played\",\"user_name\":\"Bob\",\"create_time\":\"2026-12-13 10:00:00\"}]}}");
        server.setAnswer("delete_comment", "{\"status\":\"_0000\",\"message\":\"ok\"}");
        Activity detail = Robolectric.buildActivity(CommunityDetailsActivity.class, open).setup().get();
        idleUntil(() -> find(detail.getWindow().getDecorView(), "Well played") != null);
        assertNotNull(find(detail.getWindow().getDecorView(), "Well played"));
        assertEquals("d3", server.lastRequest("pingList").query.get("card_no"));

        TextView zan = (TextView) detail.findViewById(R.id.tv_zan_bottom);
        // The request sent for this click carries desc 2, and the count falls from the zan_count
        // of 2 in the pingList answer to 1.
        zan.performClick(); // praised on the list, so the detail takes the praise back
        idleUntil(() -> "1".equals(zan.getText().toString()));
        assertEquals("1", zan.getText().toString());
        assertEquals("2", server.lastRequest("postZan").query.get("desc"));

        // Delete is confirmed through bt_sure in the dialog; the page is then expected to send
        // delete_comment with the dynamic id and finish.
        detail.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        idleUntil(detail::isFinishing);
        assertEquals("d3", server.lastRequest("delete_comment").query.get("id"));
        // Once the queued work has run, the home feed is expected to have dropped the deleted row.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(home.getWindow().getDecorView(), "Hello team"));
    }

    /** Job 30: the feed's write button opens the composer; a picked photo is uploaded, then the dynamic is published with its id. */
    @Test
    public void publishUploadsPhotoThenDynamic() throws Exception {
        // The upload answer's data 11 is the image id that the publish request must list.
        server.setAnswer("fileUpload", "{\"status\":\"_0000\",\"data\":\"11\"}");
        Activity home = Robolectric.buildActivity(HomeFriendActivity.class).setup().get();
        home.findViewById(R.id.ib_edit).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<PublishActivity> c = Robolectric.buildActivity(PublishActivity.class, open).setup();
        PublishActivity a = c.get();
        ((TextView) a.findViewById(R.id.et_publish)).setText("My first post");

        GridView photos = (GridView) a.findViewById(R.id.gridView1);
        // Clicking the first photo cell is expected to show a dialog whose select-photo button
        // starts an ACTION_PICK intent.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_photo).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 4x4 PNG is written to the cache so the returned Uri points at a decodable image.
        File photo = new File(a.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Pausing before delivering the result and resuming after puts the result delivery in the
        // order the platform uses when returning from a picker.
        c.pause();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        c.resume();
        // The photo grid must hold two entries after the pick.
        assertEquals(2, photos.getAdapter().getCount());

        // A refused publish is sent again: the retry uploads the photo once more and publishes that one id.
        server.setAnswer("insertDynamic", "{\"status\":\"_9998\",\"message\":\"busy\"}");
        // The first press meets the busy answer, whose message is expected as a toast before the
        // second press.
        a.findViewById(R.id.bt_update).performClick();
        idleUntil(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        server.setAnswer("insertDynamic", "{\"status\":\"_0000\",\"message\":\"ok\"}");
        a.findViewById(R.id.bt_update).performClick();
        idleUntil(a::isFinishing);
        assertNotNull(server.lastRequest("fileUpload").query.get("photo"));
        StandInServer.Request publish = server.lastRequest("insertDynamic");
        assertEquals("My first post", publish.query.get("desc"));
        // The value 11 followed by one comma shows that only one upload id was kept across the
        // retry, where two would read 11,11,.
        assertEquals("11,", publish.query.get("img_url"));
        // The composer must finish with RESULT_OK and the success toast.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("动态发表成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 31: the community page's topic opens the topic feed (latest and hot); posting from it carries the topic. */
    @Test
    public void topicFeedListsItsDynamicsAndPostsToIt() throws Exception {
        server.setAnswer("queryTopic", "{\"status\":\"_0000\",\"data\":{\"id\":\"t1\",\"title\":\"Worlds\",\"content\":\"Who wins?\"}}");
        server.setAnswer("getDynamicList", dynamics("Hello team"));
        Activity home = Robolectric.buildActivity(HomeFriendActivity.class).setup().get();
        home.findViewById(R.id.ib_information).performClick();
        idleUntil(() -> find(home.getWindow().getDecorView(), "Worlds") != null);
        // rl_topic opens the topic feed with t1, the id from queryTopic, in the extra topic_id.
        home.findViewById(R.id.rl_topic).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("t1", open.getStringExtra("topic_id"));

        // Changing the answer lets the wait below tell the topic feed's rows apart from the
        // community page's.
        server.setAnswer("getDynamicList", dynamics("Topic post"));
        Activity topic = Robolectric.buildActivity(TopicActivity.class, open).setup().get();
        // The topic page loads two lists at once, so the wait also needs both requests for t1 to
        // have been sent; 23 means one list asked for type 2 and the other for type 3.
        idleUntil(() -> find(topic.getWindow().getDecorView(), "Topic post") != null && sorts().length() == 2);
        assertNotNull(find(topic.getWindow().getDecorView(), "Topic post"));
        assertEquals("23", sorts());

        // The intent started by the right button carries the topic into the composer, which must
        // send it as num and name.
        topic.findViewById(R.id.ib_right).performClick();
        Intent publish = shadowOf(topic).getNextStartedActivity();
        server.setAnswer("insertDynamic", "{\"status\":\"_0000\",\"message\":\"ok\"}");
        PublishActivity composer = Robolectric.buildActivity(PublishActivity.class, publish).setup().get();
        ((TextView) composer.findViewById(R.id.et_publish)).setText("Go team");
        composer.findViewById(R.id.bt_update).performClick();
        idleUntil(composer::isFinishing);
        StandInServer.Request sent = server.lastRequest("insertDynamic");
        assertEquals("t1", sent.query.get("num"));
        assertEquals("Worlds", sent.query.get("name"));
        assertEquals("7", sent.query.get("id"));
    }

    /** Job 32: an image of a community dynamic opens the viewer on that image. */
    @Test
    public void imageOfDynamicOpensViewer() throws Exception {
        server.setAnswer("getDynamicList", dynamics("Hello team"));
        Activity home = Robolectric.buildActivity(HomeFriendActivity.class).setup().get();
        home.findViewById(R.id.ib_information).performClick();
        idleUntil(() -> find(home.getWindow().getDecorView(), "Hello team") != null);
        // Each dynamic row has its own image grid; clicking index 1 selects the second of the two
        // urls.
        GridView images = (GridView) rowOf(find(home.getWindow().getDecorView(), "Hello team")).findViewById(R.id.gridview);
        images.performItemClick(images.getChildAt(1), 1, 1);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), open.getComponent().getClassName());

        Activity viewer = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get();
        // The indicator counts from one over the total, so item 1 of two reads 2/2.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
    }

    /** A user's dynamics (DyanmicActivity, opened from a profile with the user's id) with nothing to show. */
    @Test
    public void userWithoutDynamicsShowsEmptyList() throws Exception {
        // With no dynamics returned, the page must show its empty notice.
        server.setAnswer("ownerDyanmic", "{\"status\":\"_9998\",\"message\":\"no data\"}");
        Activity a = Robolectric.buildActivity(DyanmicActivity.class,
                new Intent().putExtra("other_user_id", "u9")).setup().get();
        idleUntil(() -> find(a.getWindow().getDecorView(), "暂无动态信息") != null);
        assertTrue(find(a.getWindow().getDecorView(), "暂无动态信息").isShown());
        // The id sent is the other_user_id extra, u9, not the signed-in user.
        assertEquals("u9", server.lastRequest("ownerDyanmic").query.get("id"));
    }

    /** The sort orders (type) of the lists requested for topic t1, sorted (the two pages load at once). */
    private static String sorts() {
        // Collects the type parameter of every recorded getDynamicList request for topic t1, then
        // sorts its characters so the result does not depend on which page sent first: types 3
        // then 2 still give 23. It assumes each type is one character.
        StringBuilder out = new StringBuilder();
        for (StandInServer.Request r : server.getRequests()) {
            if (r.action.equals("getDynamicList") && "t1".equals(r.query.get("num"))) {
                out.append(r.query.get("type"));
            }
        }
        char[] sorted = out.toString().toCharArray();
        java.util.Arrays.sort(sorted);
        return new String(sorted);
    }

    /**
     * Climbs parents until the view whose parent is a ListView, which is the row; the view passed
     * in must lie inside a ListView.
     */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void touch(View grid, int action, View cell) {
        // The coordinates are the cell's centre relative to the grid, since getLeft and getTop are
        // measured in the parent; the event is recycled after dispatch because obtain takes it
        // from a shared pool.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Joins the adapter's channel names with commas in adapter order, the order the drag changes.
     */
    private static String names(GridView grid) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.append(i == 0 ? "" : ",").append(((ChannelItem) grid.getAdapter().getItem(i)).getName());
        }
        return out.toString();
    }

    /**
     * Unlike rowOf, checks v itself first and returns the enclosing ListView rather than the row;
     * v must lie inside one.
     */
    private static ListView listOf(View v) {
        while (!(v instanceof ListView)) {
            v = (View) v.getParent();
        }
        return (ListView) v;
    }

    /**
     * Depth-first search in child order returning the first TextView whose whole text equals the
     * given text; the waits treat null as not loaded yet, and a view showing longer text does not
     * match.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
