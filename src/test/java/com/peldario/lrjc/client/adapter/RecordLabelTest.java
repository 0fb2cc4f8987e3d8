/*
 * Inflates the wager and won-prize record rows with Robolectric and checks which label each served
 * state combination produces. Each test fills an adapter with items parsed from JSON strings by
 * the items helper. It then renders each position with getView and reads one TextView per row by
 * id.
 */
package com.peldario.lrjc.client.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultBase;
import com.peldario.lrjc.client.type.TResResultGambleRecordDataItem;
import com.peldario.lrjc.client.type.TResResultTimeBetMyRecordListData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** How the record lists turn a wager's or a won prize's state into the row's label. */
@RunWith(RobolectricTestRunner.class)
public class RecordLabelTest {

    /**
     * A plain activity, built fresh before each test, that serves as the context for the adapters
     * and the ListView parents.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void wagerRowSaysWhetherItWonLostWaitsOrWasCancelled() {
        GambleRecordAdapter adapter = new GambleRecordAdapter(activity);
        // The rows, in order: state 0 (cancelled whatever p_state says), state 1 with p_state 0
        // (not drawn yet), p_state 1 with prize 1260, p_state 2 with an empty prize, and p_state 3
        // (not won even though a prize is present).
        adapter.setItems(items(TResResultGambleRecordDataItem.class,
                "{\"state\":\"0\",\"p_state\":\"1\",\"prize\":\"90\",\"create_time\":\"2026-12-01 10:00:00\"}",
                "{\"state\":\"1\",\"p_state\":\"0\"}",
                "{\"state\":\"1\",\"p_state\":\"1\",\"prize\":\"1260\"}",
                "{\"state\":\"1\",\"p_state\":\"2\",\"prize\":\"\"}",
                "{\"state\":\"1\",\"p_state\":\"3\",\"prize\":\"90\"}"));

        // For p_state 1 the label is the won label followed by the prize, while an empty prize
        // leaves the won label bare.
        String[] labels = {"赛事撤销", "未开奖", "中奖1260", "中奖", "未中奖"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(adapter.getView(i, null, new ListView(activity)), R.id.tv_coin_get));
        }
        // The date view shows only the day part of create_time.
        assertEquals("2026-12-01", text(adapter.getView(0, null, new ListView(activity)), R.id.tv_date));
    }

    @Test
    public void wonPrizeRowSaysWhetherItCanStillBeClaimed() {
        TimeBetRecordAdapter won = new TimeBetRecordAdapter(activity, false);
        // trade_state 0 and 1 both give the claim label, 2 and 3 the claimed label, and a row
        // without trade_state a distinct fallback label.
        won.setItems(items(TResResultTimeBetMyRecordListData.class, "{\"trade_state\":\"0\"}", "{\"trade_state\":\"1\"}",
                "{\"trade_state\":\"2\"}", "{\"trade_state\":\"3\"}", "{}"));

        String[] labels = {"领取", "领取", "已领取", "已领取", "查询异常"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(won.getView(i, null, new ListView(activity)), R.id.tv_getPrize));
        }

        // With the flag set to true, the adapter renders the joined layout that has status,
        // lucky-number and lucky-user views.
        TimeBetRecordAdapter joined = new TimeBetRecordAdapter(activity, true);
        joined.setItems(items(TResResultTimeBetMyRecordListData.class, "{\"period_state\":\"1\",\"period_lucky_number\":\"10000046\"}"));
        View running = joined.getView(0, null, new ListView(activity));
        assertEquals("进行中", text(running, R.id.tv_status));
        // A lucky number is served here, but with period_state 1 the running row still shows the
        // not-yet-drawn text.
        assertEquals("暂未揭晓", text(running, R.id.tv_luckyNum)); // not drawn yet: no number shown
        assertEquals("暂未揭晓", text(running, R.id.tv_luckyUser));
    }

    /**
     * Builds one item per JSON string through a no-arg constructor and populateFromJson. Any
     * reflection failure becomes an AssertionError, so a type without an accessible no-arg
     * constructor fails the test.
     */
    private static <T extends TResResultBase> List<T> items(Class<T> type, String... rows) {
        List<T> items = new ArrayList<T>();
        for (String row : rows) {
            try {
                T item = type.newInstance();
                item.populateFromJson(row);
                items.add(item);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return items;
    }

    /**
     * Reads a row's text by id, so the id must belong to a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
