// Stand-in for the banner widget: a ViewPager of the holder's pages with a row of page indicator images, turning on its own when asked; the callers' short names a(boolean), a(PageIndicatorAlign) and c() work beside the long ones.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

public class ConvenientBanner extends RelativeLayout {

    /** Page turning effects: only the plain slide is offered. */
    public enum Transformer {
        DefaultTransformer
    }

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL, ALIGN_PARENT_RIGHT
    }

    private final BannerPager pager;
    private final LinearLayout indicatorRow;
    private int[] indicatorIds;
    private long turningDelay;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            // The rescheduling runs until c() or the next startTurning; unlike the library,
            // touching the banner does not pause turning.
            postDelayed(this, turningDelay);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorRow = new LinearLayout(context);
        indicatorRow.setGravity(Gravity.CENTER_VERTICAL);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(ALIGN_PARENT_BOTTOM);
        rowParams.addRule(CENTER_HORIZONTAL);
        rowParams.setMargins(margin, margin, margin, margin);
        addView(indicatorRow, rowParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /** Sets the pages: one per data item, each shown by a holder from the creator. */
    public ConvenientBanner setPages(CBViewHolderCreator<?> creator, List<?> data) {
        pager.setAdapter(new CBPageAdapter<Object>(creator, (List<Object>) data));
        buildIndicators();
        return this;
    }

    /** Sets the indicator images: {normal, current page}. */
    public ConvenientBanner setPageIndicator(int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        buildIndicators();
        return this;
    }

    /** Sets the turning effect; the plain slide needs no transformer. */
    public ConvenientBanner setPageTransformer(Transformer transformer) {
        // The transformer argument is ignored here, while the library applies the chosen effect.
        pager.setPageTransformer(false, null);
        return this;
    }

    public ConvenientBanner a(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorRow.getLayoutParams();
        if (align == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
            params.addRule(CENTER_HORIZONTAL, 0);
            params.addRule(ALIGN_PARENT_RIGHT);
        } else {
            params.addRule(ALIGN_PARENT_RIGHT, 0);
            params.addRule(CENTER_HORIZONTAL);
        }
        indicatorRow.setLayoutParams(params);
        return this;
    }

    /** Shows or hides the page indicator. */
    public void a(boolean visible) {
        indicatorRow.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Starts turning to the next page (the last one wraps to the first) every delay ms. */
    public ConvenientBanner startTurning(long delay) {
        removeCallbacks(turnPage);
        turningDelay = delay;
        postDelayed(turnPage, delay);
        return this;
    }

    /** Stops turning. */
    public void c() {
        removeCallbacks(turnPage);
    }

    /** Whether the user may swipe between pages. */
    public void setManualPageable(boolean manualPageable) {
        pager.manualPageable = manualPageable;
    }

    private void buildIndicators() {
        indicatorRow.removeAllViews();
        if (indicatorIds == null || pager.getAdapter() == null) {
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicatorRow.addView(dot);
        }
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < indicatorRow.getChildCount(); i++) {
            ((ImageView) indicatorRow.getChildAt(i)).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }

    /** A ViewPager whose swiping can be switched off. */
    private static class BannerPager extends ViewPager {

        boolean manualPageable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return manualPageable && super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return manualPageable && super.onTouchEvent(event);
        }
    }
}
