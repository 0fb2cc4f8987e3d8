/*
 * Two-tab screen for time-bet records, where a radio group and a ViewPager drive each other.
 * Checking the left or right radio moves the pager to page 0 or 1, and swiping the pager checks
 * the matching radio. Each change also shows the indicator image under the active tab and hides
 * the other one. setFragments must be called after initViews, since it installs the adapter and
 * page listener on the pager that initViews looks up.
 */
package app.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.ViewPagerFragmentAdapter;

import java.util.List;

public class TimeBetRecordView extends BasePage {
    private RadioGroup radioGroup;
    private RadioButton leftRadio, rightRadio;
    private ViewPager viewPager;
    private ImageView leftIndicator, rightIndicator;

    public TimeBetRecordView(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_timebet_record;
    }

    @Override
    public void initViews() {
        radioGroup = (RadioGroup) rootView.findViewById(R.id.rg_home_jc);
        // The radio buttons are looked up inside the group; onPageSelected checks them to mirror a
        // swipe back onto the tabs.
        leftRadio = (RadioButton) radioGroup.findViewById(R.id.rb_left);
        rightRadio = (RadioButton) radioGroup.findViewById(R.id.rb_right);
        leftIndicator = (ImageView) rootView.findViewById(R.id.iv_left);
        rightIndicator = (ImageView) rootView.findViewById(R.id.iv_right);
        viewPager = (ViewPager) rootView.findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    public void initListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known ids are handled; INVISIBLE rather than GONE keeps the hidden
                // indicator's space, so the layout does not shift.
                switch (checkedId) {
                    case R.id.rb_left:
                        viewPager.setCurrentItem(0);
                        leftIndicator.setVisibility(View.VISIBLE);
                        rightIndicator.setVisibility(View.INVISIBLE);
                        break;

                    case R.id.rb_right:
                        viewPager.setCurrentItem(1);
                        leftIndicator.setVisibility(View.INVISIBLE);
                        rightIndicator.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * The activity must be a FragmentActivity, because its support FragmentManager backs the
     * adapter; any other Activity fails the cast. The page listener ignores any position above 1.
     */
    public void setFragments(List<Fragment> mFragments) {
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(((FragmentActivity) activity).getSupportFragmentManager(), mFragments);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so both tabs'
        // fragments stay created while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // Checking the radio fires the group's listener, which sets the pager to
                        // the page already selected and repeats the same indicator change.
                        leftRadio.setChecked(true);
                        leftIndicator.setVisibility(View.VISIBLE);
                        rightIndicator.setVisibility(View.INVISIBLE);
                        break;

                    case 1:
                        rightRadio.setChecked(true);
                        leftIndicator.setVisibility(View.INVISIBLE);
                        rightIndicator.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
