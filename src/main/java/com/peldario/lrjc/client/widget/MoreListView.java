/*
 * Calls the listener from its own scroll callback whenever hasMore is set and the last row is on
 * screen; clearing hasMore stops the calls.
 */
package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * List that asks for more rows when it is scrolled to its last row while more are to come.
 */
public class MoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnGetMoreListener {
        void onGetMore();
    }

    private OnGetMoreListener getMoreListener;
    private boolean hasMore;

    public MoreListView(Context context) {
        super(context);
        // The view registers itself as its scroll listener, so a later setOnScrollListener call
        // replaces this check.
        super.setOnScrollListener(this);
    }

    public MoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public void setOnGetMoreListener(OnGetMoreListener listener) {
        this.getMoreListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This can fire on every scroll callback while the last row stays visible: first 15, 5
        // visible and 20 total gives 20 >= 20. The check visibleItemCount > 0 stops it firing
        // before any row is laid out.
        if (hasMore && getMoreListener != null && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            getMoreListener.onGetMore();
        }
    }
}
