/*
 * Measures a grid RecyclerView to the full size of its content rather than to the space it is
 * given. onMeasure counts the rows, has measureItem lay out the first item of each row with
 * unbounded specs, and sums those sizes along the scroll axis while taking the cross size from the
 * first row. measureItem writes into the shared measuredSize buffer, which onMeasure reads right
 * after each call. An EXACTLY spec from the parent overrides the summed size.
 */
package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 说明：解决GridLayoutManager里面嵌套RecyclerView出现高度折叠的问题
 */

public class FullyGridLayoutManager extends GridLayoutManager {
    private final String tag = FullyGridLayoutManager.class.getSimpleName();
    private int spanCount = 1;
    /**
     * Reused output buffer: index 0 holds the last measured width and index 1 the height, both
     * with margins; if measureItem fails or gets no view, the previous values stay.
     */
    private int[] measuredSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.spanCount = spanCount;
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        Log.i(tag, "onMeasure called. \n" +
                "widthMode " + widthMode + " \n" +
                "heightMode " + heightMode + " \n" +
                "widthSize " + widthSize + " \n" +
                "heightSize " + heightSize + " \n" +
                "getItemCount() " + getItemCount());
        // A span count of zero or less is treated as 1, so the row division below never divides by
        // zero.
        spanCount = spanCount <= 0 ? 1 : spanCount;
        int width = 0;
        int height = 0;
        // 最后一行不满时也要算上
        int rowCount = (getItemCount() + spanCount - 1) / spanCount;
        // With 7 items and spanCount 3 the ceiling division gives 3 rows; with no items the loop
        // is skipped and both sizes stay 0 unless a mode is EXACTLY.
        for (int i = 0; i < rowCount; i++) {
            // measureItem measures the first item of each row, so every row adds that item's
            // size.
            measureItem(recycler, i * spanCount, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);
            // In horizontal orientation each row is a column across the width, so widths add up
            // and the height comes from the first one; vertical does the reverse.
            if (getOrientation() == HORIZONTAL) {
                width = width + measuredSize[0];
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                height = height + measuredSize[1];
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }
        // EXACTLY replaces the summed size with the spec size; AT_MOST and UNSPECIFIED keep the
        // content size, even when it is larger than an AT_MOST limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The child specs subtract this manager's padding and follow the item's own layout
                // width and height.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The view goes back to the recycler so the real layout pass can reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            // Any failure while getting or measuring the view is only printed, and
            // measuredDimension keeps its old values.
            e.printStackTrace();
        }
    }
}
