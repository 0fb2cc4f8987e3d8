package app.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Pull to refresh, load more and item clicks of a list page.
 */
public interface RefreshListener {

    void onRefresh();

    void onLoadMore();

    /**
     * Same arguments as AdapterView.OnItemClickListener.onItemClick, so they can be forwarded
     * unchanged.
     */
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
