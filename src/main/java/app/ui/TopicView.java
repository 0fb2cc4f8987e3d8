/*
 * Shows two tabs where a radio group and a ViewPager stay in step, with a strip under the tabs
 * that slides between the two halves of the screen. initViews sizes the strip, setFragments
 * installs the pages and the page-change listener, and the radio listener maps a checked tab to a
 * page index; currentPage and screenWidth are shared with the scroll callback.
 */
package app.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.ViewPagerFragmentAdapter;

import java.util.List;

public class TopicView extends BasePage {
    private RadioGroup radioGroup;
    private RadioButton latestRadio, hotRadio;
    private View indicatorView;
    private ViewPager viewPager;
    private int currentPage;
    private int screenWidth;

    public TopicView(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void initViews() {
        radioGroup = (RadioGroup) rootView.findViewById(R.id.rg_topic);
        latestRadio = (RadioButton) rootView.findViewById(R.id.rb_latest);
        hotRadio = (RadioButton) rootView.findViewById(R.id.rb_hot);
        indicatorView = rootView.findViewById(R.id.view_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        initIndicatorWidth();
    }

    @Override
    public void initListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two tabs are ignored. When onPageSelected checks a radio to
                // match a swipe, this listener fires as well and asks for the page that is already
                // current.
                switch (checkedId) {
                    case R.id.rb_latest:
                        viewPager.setCurrentItem(0);
                        break;

                    case R.id.rb_hot:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        viewPager.setCurrentItem(0);
    }

    private void initIndicatorWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        // The cast requires the strip's parent to be a LinearLayout; on a 1080-pixel-wide screen
        // the strip becomes 540 pixels wide.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
        lp.width = screenWidth / 2;
        indicatorView.setLayoutParams(lp);
    }

    public void setFragments(List<Fragment> fragments) {
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(((FragmentActivity) activity).getSupportFragmentManager(), fragments);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so both tab
        // pages stay loaded between swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
                // Both cases reduce to offset × half width: with width 1080, page 0 at offset 0.5
                // gives 0.5×540 + 0 = 270, and page 1 at offset 0.5 gives -0.5×540 + 540 = 270.
                // Other pairs leave the margin unchanged.
                if (currentPage == 0 && position == 0) {
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 2) + currentPage * (screenWidth / 2));
                } else if (currentPage == 1 && position == 0) {
                    lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 2) + currentPage * (screenWidth / 2));
                }
                indicatorView.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        latestRadio.setChecked(true);
                        break;

                    case 1:
                        hotRadio.setChecked(true);
                        break;
                }
                // Updated after the radio is checked, so the next scroll callback picks its
                // formula from the newly selected page.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
