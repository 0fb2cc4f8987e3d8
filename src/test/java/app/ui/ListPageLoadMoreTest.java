/*
 * Checks when two list pages call onLoadMore on their page listener, by calling the list's scroll
 * callback directly with arguments that put the last row on screen. The award page reports to
 * refreshListener, which counts calls in loadMoreCalls; JUnit 4 makes a new instance per test, so
 * that count starts at zero. The balance page is an expandable list fed by GroupAdapter, and the
 * test changes its group count after the adapter is set.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldario.lrjc.client.widget.MoreListView;
import com.peldario.lrjc.client.widget.PinnedHeaderExpandableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.listener.PullRefreshListener;
import app.listener.RefreshListener;

/** The load-more rule of the list pages: more is asked for only at the end and only while more is to come. */
@RunWith(RobolectricTestRunner.class)
public class ListPageLoadMoreTest {

    private Activity activity;
    private int loadMoreCalls;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Only onLoadMore records anything; refreshes and item clicks are ignored by these tests.
     */
    private final RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            loadMoreCalls++;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    /**
     * Reports row 0 as the first visible row and as many visible rows as the adapter holds, so the
     * last visible row is the last row: for three items the call is onScroll(list, 0, 3, 3).
     */
    private void scrollToEnd(ListView list) {
        int total = list.getAdapter().getCount();
        ((MoreListView) list).onScroll(list, 0, total, total);
    }

    @Test
    public void awardViewAsksForMoreOnlyWhileItsFooterShows() {
        RefreshListView page = new RefreshListView(activity);
        page.setPageListener(refreshListener);
        page.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] { "a", "b", "c" }));

        scrollToEnd(page.getListView());
        assertEquals(0, loadMoreCalls);

        // The same scroll at the end counts once the footer is visible and stops counting again
        // after it is hidden, so the footer's visibility alone switches load-more on and off.
        page.setFooterVisible(true);
        scrollToEnd(page.getListView());
        assertEquals(1, loadMoreCalls);

        page.setFooterVisible(false);
        scrollToEnd(page.getListView());
        assertEquals(1, loadMoreCalls);
    }

    @Test
    public void balanceViewAsksForMoreAtTheLastRowButNotForAnEmptyList() {
        RefreshExpandableListView page = new RefreshExpandableListView(activity);
        final int[] pullCalls = new int[1];
        page.setPageListener(new PullRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pullCalls[0]++;
            }

            @Override
            public void onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            }
        });
        GroupAdapter adapter = new GroupAdapter();
        page.setAdapter(adapter);
        PinnedHeaderExpandableListView list = page.getExpandableList();
        // An empty list reports zero visible rows out of zero; this must not count as reaching the
        // end.
        list.onScroll(list, 0, 0, 0);
        assertEquals(0, pullCalls[0]);

        adapter.groups = 2;
        adapter.notifyDataSetChanged();
        // The page is attached to the activity's window and the main looper is run, so the list
        // lays out the two new groups before its count is read.
        activity.setContentView(page.getRootView());
        shadowOf(Looper.getMainLooper()).idle();
        // The count is read from the list rather than from the adapter, so any rows the list adds
        // itself are included in the total.
        int total = list.getCount();
        list.onScroll(list, 0, total, total);
        assertTrue(pullCalls[0] >= 1);
    }

    /** Groups without children, each a line of text. */
    private class GroupAdapter extends BaseExpandableListAdapter {
        /**
         * Changed directly by the test and followed by notifyDataSetChanged so that the list reads
         * it again.
         */
        int groups;

        @Override
        public int getGroupCount() {
            return groups;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // No group has children, so the list never asks for a real child and the null child
            // values are not reached.
            return 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, android.view.ViewGroup parent) {
            // Builds a new TextView on each call, ignoring convertView, labelled with the group's
            // position.
            TextView view = new TextView(activity);
            view.setText("group " + groupPosition);
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, android.view.ViewGroup parent) {
            return null;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}
