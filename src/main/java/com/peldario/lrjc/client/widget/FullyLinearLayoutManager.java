package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical layout manager for lists inside a scrolling parent: the list measures itself to the
 * height of all its items (the support library's auto-measure).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        // Adds nothing to LinearLayoutManager; the default orientation is vertical.
        super(context);
    }
}
