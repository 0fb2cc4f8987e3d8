/*
 * Drives a two-tab betting home screen made of a banner on top, a radio group with two tabs and
 * indicators, and a ViewPager of fragments. Tab changes move the pager and pager swipes check the
 * matching tab, so each side keeps the other in sync. A registered PageChangeListener hears each
 * page selection. Data set through setBannerData decides whether the banner auto-plays, and the
 * banner starts hidden until setBannerVisible(true).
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

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.BannerHolder;
import com.peldario.lrjc.client.adapter.ViewPagerFragmentAdapter;
import com.peldario.lrjc.client.type.TResResultBannerDataItem;
import com.peldario.lrjc.client.widget.StickyNavLayout;

import java.util.List;

import listener.PageChangeListener;

/**
 * 竞猜视图
 * 
 */
public class HomeJcView extends BasePage {

	private StickyNavLayout stickyNavLayout;

	private RadioGroup tabGroup;// 两个选项的选择组
	private RadioButton leftTab;
	private RadioButton rightTab;

	private ImageView leftIndicator;// 选中项的指示图片
	private ImageView rightIndicator;

	private ViewPager viewPager;
	private ConvenientBanner banner;
	/**
	 * Set by setBannerData and 0 until then, so updateBannerPlayback called earlier takes the
	 * no-autoplay branch.
	 */
	private int bannerCount = 0;// 广告总数

	private PageChangeListener pageListener;// 页面改变的监听

	public HomeJcView(Activity activity) {
		super(activity, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_home_jc;
	}

	@Override
	public void initViews() {
		banner = (ConvenientBanner) rootView
				.findViewById(R.id.id_stickynavlayout_topview);
		this.tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_home_jc);
		leftTab = (RadioButton) tabGroup.findViewById(R.id.rb_left);
		rightTab = (RadioButton) tabGroup.findViewById(R.id.rb_right);
		leftIndicator = (ImageView) rootView.findViewById(R.id.iv_left);
		rightIndicator = (ImageView) rootView.findViewById(R.id.iv_right);
		viewPager = (ViewPager) rootView
				.findViewById(R.id.id_stickynavlayout_viewpager);
		stickyNavLayout = (StickyNavLayout) rootView
				.findViewById(R.id.stv_nav);

	}

	@Override
	public void initListeners() {
		this.tabGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// Text colours are set only here. A swipe reaches this code too, because
						// onPageSelected checks the matching tab and that fires this listener.
						switch (checkedId) {
						case R.id.rb_left:
							viewPager.setCurrentItem(0);
							leftTab.setTextColor(Color.parseColor("#ED4343"));
							rightTab.setTextColor(Color.parseColor("#444f5d"));
							leftIndicator.setVisibility(View.VISIBLE);
							rightIndicator.setVisibility(View.INVISIBLE);
							break;
						case R.id.rb_right:
							viewPager.setCurrentItem(1);
							leftTab.setTextColor(Color.parseColor("#444f5d"));
							rightTab.setTextColor(Color.parseColor("#ED4343"));
							leftIndicator.setVisibility(View.INVISIBLE);
							rightIndicator.setVisibility(View.VISIBLE);
							break;
						}
					}
				});
	}

	@Override
	public void initData() {
		setBannerVisible(false);
	}

	/**
	 * 设置页面
	 * 
	 * @param fragmentList
	 */
	public void setFragments(List<Fragment> fragmentList) {
		// The cast requires the activity to be a FragmentActivity; any other activity throws
		// ClassCastException here.
		ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(
				((FragmentActivity) activity).getSupportFragmentManager(),
				fragmentList);
		// Keeps up to two pages on each side alive, so both tabs' fragments stay in memory when
		// switching.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// setChecked fires the tab listener, which calls setCurrentItem with the page
				// already shown and updates the colours.
				switch (position) {
				case 0:
					leftTab.setChecked(true);

					leftIndicator.setVisibility(View.VISIBLE);
					rightIndicator.setVisibility(View.INVISIBLE);
					break;

				case 1:
					rightTab.setChecked(true);
					leftIndicator.setVisibility(View.INVISIBLE);
					rightIndicator.setVisibility(View.VISIBLE);
					break;
				}
				// Called for every selected position, including any beyond 0 and 1 that the switch
				// ignores.
				if (pageListener != null)
					pageListener.onPageChanged(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	public void setPageListener(PageChangeListener pageListener) {
		this.pageListener = pageListener;
	}

	/**
	 * 设置广告栏可见度
	 * 
	 * @param visible
	 */
	public void setBannerVisible(boolean visible) {
		this.banner.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置广告数据
	 * 
	 * @param bannerList
	 */
	public void setBannerData(List<TResResultBannerDataItem> bannerList) {
		// The count is stored before paging is configured so updateBannerPlayback can decide; an
		// empty list gives 0.
		this.bannerCount = bannerList.size();
		this.banner
				.setPages(
						new CBViewHolderCreator<BannerHolder>() {
							@Override
							public BannerHolder createHolder() {
								return new BannerHolder(1);
							}
						}, bannerList)
				.setPageIndicator(new int[] { R.mipmap.ic_page_indicator,
						R.mipmap.ic_page_indicator_focused })
				// 设置指示器的图片
				.setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);// 设置翻页的效果

		updateBannerPlayback();
	}

	/**
	 * 更新广告的播放,当有多张图片时轮播，否则不轮播
	 */
	public void updateBannerPlayback() {
		// With two or more banners the pages turn every 3000 ms and can be swiped. With zero or
		// one, manual paging is turned off, so a single banner stays still.
		if (this.bannerCount > 1) {
			this.banner.startTurning(3000L);
			this.banner.setManualPageable(true);
			this.banner.a(true);

		} else {
			this.banner.setManualPageable(false);
			this.banner.a(false);

		}
	}

	/**
	 * 停止广告条播放
	 */
	public void stopBannerPlay() {
		banner.c();
	}

	/**
	 * 设置正在显示的页面
	 * 
	 * @param index
	 */
	public void setCurrentPage(int index) {
		// When this changes the page, onPageSelected runs and the tab follows.
		this.viewPager.setCurrentItem(index);
	}
}
