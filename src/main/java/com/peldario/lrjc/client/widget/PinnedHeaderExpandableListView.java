/*
 * Draws a copy of the current group's header over the top of the list. The list is its own scroll
 * listener and forwards each event to the caller's listener. Each scroll or layout runs
 * updateHeader, which binds the header to the first visible group and computes headerOffset;
 * dispatchDraw then draws the header over the children at that offset. A tap released on the
 * header becomes a group click.
 */
package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * Expandable list that keeps the header of the group at its top pinned while the group's children
 * scroll under it.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /** Makes the pinned header view and fills it for a group. */
    public interface OnHeaderUpdateListener {
        View createHeaderView();

        void bindHeader(View header, int groupPosition);
    }

    /**
     * headerListener is non-null whenever header exists, because the header is only created from
     * it; updateHeader relies on this.
     */
    private OnHeaderUpdateListener headerListener;
    private OnScrollListener scrollListener;
    private OnGroupClickListener groupClickListener;
    private boolean headerGroupClickable = true;
    private View header;
    /**
     * Vertical shift of the drawn header: 0, or negative while the next group pushes it up.
     */
    private int headerOffset;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // super is used because setOnScrollListener is overridden here to store the caller's
        // listener instead.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerListener = listener;
        // The header view is made once per listener, and requestLayout gets it measured and laid
        // out.
        header = listener == null ? null : listener.createHeaderView();
        requestLayout();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    /** isHeaderGroupClickable: whether a tap on the pinned header acts as a tap on its group. */
    public void setOnGroupClickListener(OnGroupClickListener listener, boolean isHeaderGroupClickable) {
        groupClickListener = listener;
        headerGroupClickable = isHeaderGroupClickable;
        // The listener is also given to the list so taps on real group rows still reach it.
        super.setOnGroupClickListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            // The header takes the list's full width and its own natural height.
            header.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            updateHeader();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (header != null && header.getVisibility() == VISIBLE) {
            canvas.save();
            // Drawing after the children puts the header on top, shifted by headerOffset.
            canvas.translate(0, headerOffset);
            drawChild(canvas, header, getDrawingTime());
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-up over the header's visible part is checked. With a height of 100 and an
        // offset of -30, taps above y = 70 count.
        if (header != null && header.getVisibility() == VISIBLE && ev.getAction() == MotionEvent.ACTION_UP
                && ev.getY() < header.getHeight() + headerOffset) {
            int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
            if (group >= 0 && headerGroupClickable && groupClickListener != null) {
                groupClickListener.onGroupClick(this, header, group, getExpandableListAdapter().getGroupId(group));
                // The tap is consumed only when it reaches the listener; otherwise the list
                // handles it as usual.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateHeader() {
        if (header == null || getExpandableListAdapter() == null || getChildCount() == 0) {
            if (header != null) {
                header.setVisibility(GONE);
            }
            return;
        }
        int first = getFirstVisiblePosition();
        int group = getPackedPositionGroup(getExpandableListPosition(first));
        if (group < 0) {
            header.setVisibility(GONE);
            return;
        }
        header.setVisibility(VISIBLE);
        headerListener.bindHeader(header, group);
        // The header is bound and measured again on every update, because its content may change
        // its height.
        header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        // The next group's header pushes the pinned one up as it arrives.
        headerOffset = 0;
        // The next group's child index is its flat position minus the first visible one. If that
        // index is outside the visible children, the offset stays 0.
        int nextGroupPos = getFlatListPosition(getPackedPositionForGroup(group + 1)) - first;
        if (nextGroupPos >= 0 && nextGroupPos < getChildCount()) {
            int top = getChildAt(nextGroupPos).getTop();
            if (top < header.getHeight()) {
                // For example, with a header 100 high and the next group's top at 60, the offset
                // is -40, so the header's bottom meets that row.
                headerOffset = top - header.getHeight();
            }
        }
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list skips the update; the scroll event is still forwarded to the caller's
        // listener.
        if (totalItemCount > 0) {
            updateHeader();
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
