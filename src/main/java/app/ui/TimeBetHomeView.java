/*
 * Builds the home page. It has an image banner, a coin and yuanbao line, four entry rows whose
 * clicks go to BasePage's onClick, and two radio tabs over a two-page fragment ViewPager inside a
 * sticky layout. Tabs and pager keep each other in step: checking a tab sets the page, text colors
 * and indicators, and a swipe checks the matching tab. The banner starts hidden. setBannerData
 * stores the item count that updateBannerPlay uses to decide whether the banner turns by itself.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.BannerHolder;
import com.peldario.lrjc.client.adapter.ViewPagerFragmentAdapter;
import com.peldario.lrjc.client.type.TResResultBannerDataItem;
import com.peldario.lrjc.client.widget.StickyNavLayout;

import java.util.List;

public class TimeBetHomeView extends BasePage {
    private ConvenientBanner banner;
    private RadioGroup radioGroup;
    private RadioButton leftRadio, rightRadio;
    private ViewPager viewPager;
    private ImageView leftIndicator, rightIndicator;
    private StickyNavLayout stickyNavLayout;
    private TextView coinText;
    private RelativeLayout recordLayout;
    private RelativeLayout rechargeLayout;
    private RelativeLayout changeCoinLayout;
    private RelativeLayout helpLayout;
    /**
     * Item count from the last setBannerData; it is 0 until then, so updateBannerPlay run earlier
     * takes the no-rotation branch.
     */
    private int bannerCount = 0;

    public TimeBetHomeView(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timebet_home;
    }

    @Override
    public void initViews() {
        banner = (ConvenientBanner) rootView.findViewById(R.id.banner);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.rg_home_jc);
        leftRadio = (RadioButton) radioGroup.findViewById(R.id.rb_left);
        rightRadio = (RadioButton) radioGroup.findViewById(R.id.rb_right);
        leftIndicator = (ImageView) rootView.findViewById(R.id.iv_left);
        rightIndicator = (ImageView) rootView.findViewById(R.id.iv_right);
        viewPager = (ViewPager) rootView.findViewById(R.id.id_stickynavlayout_viewpager);
        stickyNavLayout = (StickyNavLayout) rootView.findViewById(R.id.stv_nav);

        coinText = (TextView) rootView.findViewById(R.id.tv_coin);
        recordLayout = (RelativeLayout) rootView.findViewById(R.id.rl_record);
        rechargeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_recharge);
        changeCoinLayout = (RelativeLayout) rootView.findViewById(R.id.rl_change_coin);
        helpLayout = (RelativeLayout) rootView.findViewById(R.id.rl_help);
    }

    @Override
    public void initListeners() {
        recordLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        changeCoinLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked tab gets text color ED4343 and a visible indicator. The other gets
                // 444f5d and an INVISIBLE indicator, which keeps its space so the row does not
                // shift.
                switch (checkedId) {
                    case R.id.rb_left:
                        // Setting the page fires onPageSelected, which checks the already-checked
                        // button; that is no change, so this listener does not run again.
                        viewPager.setCurrentItem(0);
                        leftRadio.setTextColor(Color.parseColor("#ED4343"));
                        rightRadio.setTextColor(Color.parseColor("#444f5d"));
                        leftIndicator.setVisibility(View.VISIBLE);
                        rightIndicator.setVisibility(View.INVISIBLE);
                        break;

                    case R.id.rb_right:
                        viewPager.setCurrentItem(1);
                        leftRadio.setTextColor(Color.parseColor("#444f5d"));
                        rightRadio.setTextColor(Color.parseColor("#ED4343"));
                        leftIndicator.setVisibility(View.INVISIBLE);
                        rightIndicator.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The banner starts hidden and stays so until setBannerVisible(true) is called.
        setBannerVisible(false);
    }

    public void showRightTab() {
        // Checking the right tab runs the tab listener, which moves the pager to page 1.
        radioGroup.check(R.id.rb_right);
    }

    public void setFragments(List<Fragment> mFragments) {
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(((FragmentActivity) activity).getSupportFragmentManager(), mFragments);
        // A limit of 2 keeps pages up to two positions away alive, so both tab fragments survive
        // switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 are handled. Text colors are set by the tab listener,
                // which runs when setChecked changes the group's checked button.
                switch (position) {
                    case 0:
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

    public void setBannerVisible(boolean visible) {
        banner.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Reset after the visibility change, because the header height changed.
        stickyNavLayout.reset();
    }

    public void setCoinAndYuanbao(String coin, String yuanbao) {
        // Example: coin "10" and yuanbao "5" give "金币 10", three tabs, then "元宝 5".
        coinText.setText("金币 " + coin + "\t\t\t元宝 " + yuanbao);
    }

    public void setBannerData(List<TResResultBannerDataItem> data) {
        // data must not be null; its size decides below whether the banner rotates.
        bannerCount = data.size();
        banner.setPages(new CBViewHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder(3);
            }
        }, data)
                .setPageIndicator(new int[]{
                        R.mipmap.ic_page_indicator,
                        R.mipmap.ic_page_indicator_focused
                })
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        updateBannerPlay();
    }

    public void updateBannerPlay() {
        // With two or more items the banner turns every 3000 ms and can be swiped; with 0 or 1 it
        // cannot be paged by hand.
        if (bannerCount > 1) {   //如果图片数大于1,则开始自动滚动
            banner.startTurning(3 * 1000);
            banner.setManualPageable(true);
            banner.a(true);
        } else {
            banner.setManualPageable(false);
            banner.a(false);
        }
    }

    public void stopBanner() {
        banner.c();
    }
}
