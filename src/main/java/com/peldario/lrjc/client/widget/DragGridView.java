/*
 * Adds long-press reordering to the grid. The long-click listener snapshots the pressed item,
 * onTouchEvent moves it through the adapter as the finger crosses other cells, and dispatchDraw
 * paints the snapshot under the finger. All three share the touch coordinates saved on every
 * event. The adapter is cast to DragChannelAdapter.
 */
package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.peldario.lrjc.client.adapter.DragChannelAdapter;

/**
 * The grid of the user's own channels on the channel page. A long press picks a channel (not the
 * first, which stays fixed), moving over another position moves it there through the
 * DragChannelAdapter, and lifting the finger ends the drag.
 */
public class DragGridView extends MyGridView {

    /**
     * INVALID_POSITION means no drag is running; any other value is the dragged item's current
     * position.
     */
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragImage;
    private int touchX, touchY, offsetX, offsetY;

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is never picked up; returning false leaves the long press unhandled.
                if (position == 0) {
                    return false;
                }
                dragPosition = position;
                view.setDrawingCacheEnabled(true);
                // A copy of the drawing cache is kept, because disabling the cache on the next
                // line drops it.
                dragImage = Bitmap.createBitmap(view.getDrawingCache());
                view.setDrawingCacheEnabled(false);
                // The finger's offset inside the item, taken from the last touch event, keeps the
                // snapshot held at the point where it was grabbed.
                offsetX = touchX - view.getLeft();
                offsetY = touchY - view.getTop();
                ((DragChannelAdapter) getAdapter()).setHideSelection(false);
                // The page scrolls; while dragging, the moves are the grid's.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Saved before the drag check so that the long-click listener and dispatchDraw see the
        // latest finger position.
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        DragChannelAdapter adapter = (DragChannelAdapter) getAdapter();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition(touchX, touchY);
                // pointToPosition gives INVALID_POSITION (-1) off the cells, so the check > 0
                // skips gaps and the fixed first cell. For example, dragging from 3 over 5 moves
                // the channel, and dragPosition becomes 5.
                if (position > 0 && position != dragPosition) {
                    adapter.moveChannel(dragPosition, position);
                    dragPosition = position;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                dragImage = null;
                adapter.setHideSelection(true);
                adapter.notifyDataSetChanged();
                break;
        }
        // While a drag runs, every event is consumed here and the grid's own handling is skipped.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragImage != null) {
            canvas.drawBitmap(dragImage, touchX - offsetX, touchY - offsetY, null);
        }
    }
}
