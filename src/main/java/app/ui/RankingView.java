/*
 * Shows a user summary above a two-tab ranking pager whose tabs, pages and sliding indicator bar
 * stay in step. Tapping a tab moves the pager. A page selected by swiping checks the matching tab,
 * records currentPage and notifies the PageChangeListener. setFragments must run after initViews:
 * it sizes the indicator from the screen width and page count, then installs the adapter and the
 * scroll listener that slides the bar. onPageScrolled reads screenWidth and tabMargin, which only
 * updateIndicatorWidth sets.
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
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.ViewPagerFragmentAdapter;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.widget.CircleImageView;
import listener.PageChangeListener;

import java.util.List;

public class RankingView extends BasePage {

    private LinearLayout userLayout; // 用户信息
    private CircleImageView userAvatar; // 用户头像
    private TextView descriptionText;
    private TextView contentText;
    private TextView rankingText; // 排名

    private RadioGroup tabGroup; // 选项卡组
    private RadioButton leftTab;
    private RadioButton rightTab;

    private ViewPager viewPager; // 左右滑动的排行页面
    private View tabIndicator; // 选项卡指示器

    private PageChangeListener listener; // 监听器

    private int currentPage; // 当前页数

    private int screenWidth;
    private int tabMargin;

    public RankingView(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    public void initViews() {
        userLayout = (LinearLayout) rootView.findViewById(R.id.ll_user);

        userAvatar = (CircleImageView) rootView.findViewById(R.id.civ_user);
        descriptionText = (TextView) rootView.findViewById(R.id.tv_description);
        contentText = (TextView) rootView.findViewById(R.id.tv_content);
        rankingText = (TextView) rootView.findViewById(R.id.tv_ranking);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_ranking);
        leftTab = (RadioButton) tabGroup.findViewById(R.id.rb_left);
        rightTab = (RadioButton) tabGroup.findViewById(R.id.rb_right);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabIndicator = rootView.findViewById(R.id.view_tab);

    }

    @Override
    public void initListeners() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two tab ids move the pager. The right tab's event is reported whenever
                // that tab becomes checked, including when onPageSelected checks it after a swipe.
                switch (checkedId) {
                    case R.id.rb_left:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_right:
                        viewPager.setCurrentItem(1);
                        EventReporter.reportEvent(activity, "VIP_LIST_tap");
                        break;
                }
            }
        });
    }


    public void reset() {

    }

    public void loadAvatar(String url) {
        ImageLoader.display(userAvatar, url, R.mipmap.user_default_icon);
    }

    public void setUserInfo(String description, String content, String ranking, boolean hasRank) {
        descriptionText.setText(description);
        contentText.setText(content);
        rankingText.setText(ranking);

        // hasRank chooses red for the ranking text; otherwise it gets the plain name colour.
        if (hasRank) {
            rankingText.setTextColor(activity.getResources().getColor(R.color.text_red));
        } else {
            rankingText.setTextColor(activity.getResources().getColor(R.color.text_name1_small));
        }

    }

    public void setListener(PageChangeListener listener) {
        this.listener = listener;
    }


    /**
     * Each tab spans screenWidth / pageNum, and the bar is inset by tabMargin on both sides; e.g.
     * screenWidth 1080, tabMargin 150 and two pages give a bar 240 wide starting at 150. An empty
     * page list makes pageNum zero, and the integer division throws ArithmeticException.
     */
    private void updateIndicatorWidth(int pageNum) {
        tabMargin = DensityUtil.dip2px(activity, 50);
        screenWidth = DensityUtil.getScreenWidth(activity);
        int width = screenWidth / pageNum - 2 * tabMargin;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
        lp.width = width;
        lp.leftMargin = tabMargin;
        tabIndicator.setLayoutParams(lp);
    }

    public void setFragments(List<Fragment> fragments) {
        final int pageNum = fragments.size();
        updateIndicatorWidth(pageNum);

        ViewPagerFragmentAdapter fAdapter = new ViewPagerFragmentAdapter(((FragmentActivity) activity).getSupportFragmentManager(), fragments);

        // Keeps up to two pages on each side of the current one alive, so both ranking pages stay
        // built while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(fAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabIndicator
                        .getLayoutParams();
                // While the current page is the scroll position, the bar moves right from its own
                // slot by offset times one tab width; e.g. with 1080, 150 and two pages, page 0 at
                // offset 0.5 gives 150 + 270 = 420.
                if (currentPage == position) {
                    lp.leftMargin = tabMargin + (int) (positionOffset
                            * (screenWidth * 1.0 / pageNum) + currentPage
                            * (screenWidth / pageNum));
                } else if (currentPage > position) {
                    // Once onPageSelected has run mid-swipe, currentPage is already past the
                    // scroll position, so the bar sits (1 - offset) tab widths left of the new
                    // page's slot. E.g. currentPage 1 at offset 0.25 gives 150 - 405 + 540 = 285,
                    // the same place the first branch gives from page 0. No other case moves the
                    // bar.
                    lp.leftMargin = tabMargin + (int) ((-(1 - positionOffset)
                            * (screenWidth * 1.0 / pageNum)) + currentPage
                            * (screenWidth / pageNum));

                }
                tabIndicator.setLayoutParams(lp);

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("onPageSelected position= ", "" + position);
                // Only pages 0 and 1 have tabs. Checking one fires the group listener, which asks
                // the pager for the page it is already on.
                switch (position) {
                    case 0:
                        leftTab.setChecked(true);
                        break;
                    case 1:
                        rightTab.setChecked(true);
                        break;
                }
                // Set before the listener call; onPageScrolled reads it to place the bar for the
                // rest of the settling scroll.
                currentPage = position;
                if (listener != null) {
                    listener.onPageChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    public void setCurrentPage(int page) {
        // Goes through the pager, so onPageSelected updates the tab and the listener when the page
        // differs from the current one.
        viewPager.setCurrentItem(page);
    }

    public void setUserLayoutVisible(boolean visible) {
        userLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
