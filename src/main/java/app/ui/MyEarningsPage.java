/*
 * Runs a three-tab earnings screen in which a RadioGroup of three buttons drives a ViewPager and
 * the pager drives the buttons back, so whichever side changes first, the other follows.
 * setFragments must be called after initViews. It sizes the indicator bar under the tabs, installs
 * the fragment adapter, and adds a page listener that slides the indicator with the swipe.
 * currentPage records the last selected page, and the slide offsets are measured from it.
 */
package app.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.ViewPagerFragmentAdapter;
import com.peldario.lrjc.client.util.DensityUtil;

import java.util.List;

/**
 * 我的收益页面
 */

public class MyEarningsPage extends BasePage {

    private RadioGroup tabGroup;
    private View tabIndicator;
    private ViewPager pager;
    private RadioButton leftTab, midTab, rightTab;
    /**
     * Last page reported to onPageSelected, starting at 0. onPageScrolled compares it to the
     * scrolled position to tell forward swipes from backward ones.
     */
    private int currentPage;
    /**
     * Pixel values set by updateIndicatorWidth and reused by every onPageScrolled call.
     */
    private int indicatorMargin, screenWidth;

    public MyEarningsPage(Activity a) {
        super(a, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_earnings;
    }

    @Override
    public void initViews() {
        tabGroup = rootView.findViewById(R.id.rg_earn);
        leftTab = tabGroup.findViewById(R.id.rb_left);
        midTab = tabGroup.findViewById(R.id.rb_mid);
        rightTab = tabGroup.findViewById(R.id.rb_right);
        pager = rootView.findViewById(R.id.viewpager);
        tabIndicator = rootView.findViewById(R.id.view_tab);
    }

    @Override
    public void initListeners() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the three known button ids move the pager; any other id does nothing.
                switch (checkedId) {
                    case R.id.rb_left:
                        pager.setCurrentItem(0);
                        break;
                    case R.id.rb_mid:
                        pager.setCurrentItem(1);
                        break;
                    case R.id.rb_right:
                        pager.setCurrentItem(2);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    private void updateIndicatorWidth(int size) {
        // Example: a 1080 px screen with 3 pages, where 20 dp is 60 px at density 3, gives a bar
        // 1080 / 3 - 120 = 240 px wide that starts 60 px in, centred under the first tab. Integer
        // division drops any remainder.
        indicatorMargin = DensityUtil.dipToPx(context, 20);
        screenWidth = DensityUtil.getScreenWidth(context);
        int width = screenWidth / size - indicatorMargin * 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
        params.width = width;
        params.leftMargin = indicatorMargin;
        tabIndicator.setLayoutParams(params);
    }

    /**
     * 为界面内的ViewPager设定好Fragment
     *
     * @param fragments 要显示的Fragment界面
     */
    public void setFragments(List<Fragment> fragments) {
        // fragments must be non-empty, because its size divides the screen width, and context must
        // be a FragmentActivity for the cast below.
        final int size = fragments.size();
        updateIndicatorWidth(size);
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragments);
        // Keeps up to two pages on each side of the current one alive, which covers all three
        // pages.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
                // Forward swipe: position equals currentPage and the offset grows from 0 to 1,
                // e.g. page 0 at offset 0.5 on 1080 px with 3 tabs gives 0.5 * 360 + 0 + 60 = 240.
                // Backward swipe: position is one less and the offset falls from 1 to 0, e.g.
                // currentPage 1 at offset 0.25 gives -0.75 * 360 + 360 + 60 = 150. In any other
                // case the margin is left unchanged.
                if (currentPage == position) {
                    params.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / size) + currentPage * (screenWidth / size)) + indicatorMargin;
                } else if (currentPage > position) {
                    params.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / size) + currentPage * (screenWidth / size)) + indicatorMargin;
                }
                tabIndicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button that is not yet checked fires the group listener, which sets
                // the same page again. currentPage is updated only after that.
                switch (position) {
                    case 0:
                        leftTab.setChecked(true);
                        break;
                    case 1:
                        midTab.setChecked(true);
                        break;
                    case 2:
                        rightTab.setChecked(true);
                        break;
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Goes through the pager, so onPageSelected then checks the matching tab.
     */
    public void setCurrentPage(int position) {
        pager.setCurrentItem(position);
    }

}
