/*
 * Draws text rows from a WheelViewAdapter, with the current row centred between two grey lines.
 * Dragging adds the finger's movement to a pixel offset. Each whole row height in that offset
 * becomes one step through setCurrentItem, which clamps the index and tells the listeners. The
 * remainder shifts the drawn rows until the finger is lifted. The row height is twice the text
 * size and sets both the measured height and the step size.
 */
package com.peldario.lrjc.client.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows a few rows around the current one, which is drawn in the middle;
 * dragging moves the current row.
 */
public class WheelView extends View {

    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Called in the order added; a listener added twice hears each change twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float lastY;
    /**
     * Drag distance not yet turned into whole rows; after each move its size stays under one row
     * height, and it is cleared on release.
     */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        linePaint.setColor(Color.GRAY);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        // Reset without calling the listeners.
        currentItem = 0;
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter or no rows the call does nothing; otherwise the index is clamped, e.g.
        // 12 with 10 rows becomes 9.
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        // Listeners hear only real changes, and the new value is already stored when they read it.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemHeight() {
        // Example: a text size of 42 px gives rows of 84 px; the cast drops any fraction.
        return (int) (textPaint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, linePaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, linePaint);
        if (adapter == null) {
            return;
        }
        // One row beyond each visible edge is drawn so rows sliding in while dragging appear: 5
        // visible rows give half = 3 and rows current - 3 to current + 3.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= adapter.getItemsCount()) {
                continue;
            }
            CharSequence text = adapter.getItemText(i);
            if (text == null) {
                continue;
            }
            float y = centerY + (i - currentItem) * h + dragOffset;
            textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            // Moving the baseline by half of ascent plus descent centres the glyphs on y.
            canvas.drawText(text.toString(), getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // The cast truncates toward zero. Example: 84 px rows and an offset of 170 give 2
                // steps and 2 px left over, and the current row moves back by 2 because dragging
                // down shows earlier rows.
                int steps = (int) (dragOffset / itemHeight());
                if (steps != 0) {
                    dragOffset -= steps * itemHeight();
                    setCurrentItem(currentItem - steps);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any partial row is dropped, so the rows snap back to the current one.
                dragOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
