package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout of a top view, a tab indicator and a content view: dragging up scrolls the top
 * view away until the indicator sticks at the top; the content fills the rest.
 */
public class StickyNavLayout extends LinearLayout {

    private int topHeight;
    private float lastY;
    private final int touchSlop;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This needs the top, indicator and content views. With fewer children the plain
        // LinearLayout measure stands.
        if (getChildCount() < 3) {
            return;
        }
        View content = getChildAt(getChildCount() - 1);
        // The content gets the full height minus the indicator, so it fills the view once the top
        // is scrolled away. For example, 800 minus 48 gives 752.
        int contentHeight = getMeasuredHeight() - getChildAt(1).getMeasuredHeight();
        content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(contentHeight, 0), MeasureSpec.EXACTLY));
        // The layout is measured taller than its parent by the top view's height, which is the
        // scroll range.
        setMeasuredDimension(getMeasuredWidth(), getChildAt(0).getMeasuredHeight()
                + getChildAt(1).getMeasuredHeight() + content.getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTopHeight();
    }

    private void updateTopHeight() {
        topHeight = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    /** Measures the top view again, after its content changed. */
    public void updateLayout() {
        requestLayout();
        // This uses the last measured height. The layout just requested can change it later.
        updateTopHeight();
    }

    /** Shows the top view again. */
    public void reset() {
        scrollTo(0, 0);
    }

    /** Scrolls the top view away so the indicator sits at the top. */
    public void collapseHeader() {
        updateTopHeight();
        scrollTo(0, topHeight);
    }

    /** An input of the content got focus: make room for it. */
    public void handleInputClick() {
        collapseHeader();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy while dragging, is clamped to 0..topHeight.
        super.scrollTo(x, Math.max(0, Math.min(y, topHeight)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // The drag is taken only past the touch slop, and only while the top can still
                // move that way: up until collapsed, down until fully shown.
                if (Math.abs(dy) > touchSlop && ((dy < 0 && getScrollY() < topHeight) || (dy > 0 && getScrollY() > 0))) {
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // A finger moving up (dy negative) scrolls up. scrollTo clamps the result.
                scrollBy(0, (int) -dy);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
