package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The grid of the user's own channels on the channel page.
 */
public class DragGridView extends MyGridView {

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
