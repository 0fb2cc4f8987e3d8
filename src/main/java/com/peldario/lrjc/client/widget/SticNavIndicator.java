/*
 * A horizontal row of equal-width text tabs with a sliding underline. setTitles stores the titles,
 * records their count and rebuilds one weighted TextView per title. onSizeChanged then sets the
 * underline width to the view width divided by that count, so it depends on setTitles having run
 * first. Callers pass a position and a fractional offset to updateIndicator. dispatchDraw draws
 * the line after the children, so it sits on top of them.
 */
package com.peldario.lrjc.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * 顶部指针
 *
 */
public class SticNavIndicator extends LinearLayout {

    private static final int BLACK = 0xFF000000;
    private static final int GREEN = 0xFF00FF00;

    private int titleCount;

    private int indicatorColor = GREEN;
    private float indicatorOffset;
    private int indicatorWidth;
    private Paint indicatorPaint = new Paint();
    private String[] titles;

    public SticNavIndicator(Context context) {
        this(context, null);
    }

    public SticNavIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(9f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.indicatorWidth = w / titleCount;
    }

    public  void setTitles(String[] titles){
        this.titles = titles;
        titleCount = titles.length;
        buildTabs();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        indicatorPaint.setColor(indicatorColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        // Translating to two pixels above the bottom edge lets the line run from (0,0) to
        // (indicatorWidth,0). save and restore keep the shift from affecting later drawing.
        canvas.translate(indicatorOffset, getHeight() - 2);
        canvas.drawLine(0, 0, indicatorWidth, 0, indicatorPaint);
        canvas.restore();
    }

    public void updateIndicator(int position, float positionOffset) {
        // The offset is one tab width times the fractional position. For example, width 300, 3
        // titles, position 1 and offset 0.5 give 100 × 1.5 = 150 px. The integer division runs
        // first, so leftover pixels are dropped.
        this.indicatorOffset = getWidth() / titleCount * (position + positionOffset);
        invalidate();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void buildTabs() {
        if (getChildCount() > 0) {
            this.removeAllViews();
        }
        int count = titles.length;
        // A weight sum equal to the tab count, with zero width and weight 1 for each tab, splits
        // the width evenly.
        setWeightSum(count);

        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(BLACK);
            tab.setText(titles[i]);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 16 sp.
            tab.setTextSize(2, 16);
            tab.setLayoutParams(params);

            tab.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                }

            });

            addView(tab);
        }
    }

}
