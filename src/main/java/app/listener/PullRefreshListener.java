package app.listener;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Pull to refresh, load more and child clicks of an expandable list page.
 */
public interface PullRefreshListener {

    void onRefresh();

    void onLoadMore();

    /**
     * Takes the arguments of ExpandableListView.OnChildClickListener, without its boolean return.
     */
    void onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);
}
