/*
 * A TextView that adds a custom "current" drawable state. Selectors in its background or text
 * colors can then style a day differently once setCurrent(true) is called.
 */
package com.peldario.lrjc.client.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

public class DayView extends TextView {

    private static final int[] CURRENT_STATE_SET = new int[]{R.attr.state_current};

    private boolean current;

    public DayView(Context context) {
        super(context);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrent(boolean b) {
        if (current != b) {
            current = b;
            refreshDrawableState();
        }
    }

    public boolean isCurrent() {
        return current;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested because mergeDrawableStates needs room for the single
        // state_current entry. Without it the merge would not fit in the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (current) {
            mergeDrawableStates(drawableState, CURRENT_STATE_SET);
        }
        return drawableState;
    }
}
