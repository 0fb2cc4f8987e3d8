/*
 * Shows full-screen images from a list of urls, one fragment per page, with a page counter. The
 * urls and the start index come from intent extras. After a configuration change, the position
 * saved in onSaveInstanceState overrides the start index. The counter is set to page 1 at creation
 * and updated in onPageSelected whenever the selected page changes.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.fragment.ImageDetailFragment;
import com.peldario.lrjc.client.photoView.HackyViewPager;

import java.util.ArrayList;

/**
 * Pages through the images whose urls are passed in the intent.
 */
public class ImagePagerActivity extends FragmentActivity {

    /**
     * Extra for the {@code ArrayList<String>} of urls to display.
     */
    public static final String EXTRA_URLS = "image_urls";
    /**
     * Extra for {@code int} ordinal of the initial page to display.
     */
    public static final String EXTRA_INDEX = "image_index";
    /**
     * Bundle key under which the current page is saved.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    private HackyViewPager pager;
    private int currentIndex; // 当前页的位置
    private TextView indicator; // 页码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen flags are set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_detail_pager);

        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // May be null; the adapter then reports zero pages.
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);// 查看图片列表
        pager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        pager.setAdapter(mAdapter);

        // 底部的指示器
        indicator = (TextView) findViewById(R.id.indicator);
        // 更新指示器的值
        CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(text);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is 0-based, so 1 is added; position 2 of 5 shows as 3 and 5.
                CharSequence text = getString(R.string.viewpager_indicator,
                        position + 1,
                        pager.getAdapter().getCount());
                indicator.setText(text);
            }

        });
        // The saved position takes priority over the index extra.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(STATE_POSITION);
        }
        pager.setCurrentItem(currentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the pager's current page so onCreate can restore it.
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
    }

    /**
     * The View parameter matches the signature that android:onClick uses for handlers declared in
     * layouts.
     */
    public void back(View v) {
        finish();
    }

    /**
     * FragmentStatePagerAdapter creates page fragments on demand and may destroy off-screen ones
     * while keeping their saved state, which bounds memory for long lists.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> urls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = urls.get(position);
            return ImageDetailFragment.newInstance(url);
        }

    }

}
