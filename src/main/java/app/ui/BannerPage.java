/*
 * Shows a ConvenientBanner carousel. initViews finds the banner in rootView, and showBanners fills
 * it with pages and records how many there are. updateAutoPlay reads that count to choose between
 * timed turning and a static banner, so until showBanners runs the count is 0 and autoplay stays
 * off.
 */
package app.ui;

import android.app.Activity;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.BannerHolder;
import com.peldario.lrjc.client.type.TResResultBannerDataItem;

import java.util.List;

public class BannerPage extends BasePage {
	private ConvenientBanner banner;// 自动滚屏广告条控件
	private int pageCount = 0;// 广告条张数

	public BannerPage(Activity activity) {
		super(activity, false);
	}

	@Override
	public int getLayoutId() {
		return R.layout.information_banner;
	}

	@Override
	public void initViews() {
		banner = (ConvenientBanner) rootView.findViewById(R.id.banner);// 自动滚屏广告条控件
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
	}

	/**
	 * The list size is stored first because updateAutoPlay, called last, decides from it; every
	 * page gets a BannerHolder built with the same categoryId.
	 */
	public void showBanners(List<TResResultBannerDataItem> banners, final String categoryId) {
		pageCount = banners.size();
		banner.setPages(new CBViewHolderCreator<BannerHolder>() {
			@Override
			public BannerHolder createHolder() {
				return new BannerHolder(2, categoryId);
			}
		}, banners).setPageIndicator(new int[] {R.mipmap.ic_page_indicator,R.mipmap.ic_page_indicator_focused})
				.setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
		banner.a(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
		updateAutoPlay();
	}

	public void updateAutoPlay() {
		// Two or more pages turn every 3000 ms and can be swiped, while 0 or 1 page disables
		// swiping.
		if (pageCount > 1) {
			banner.startTurning(3000L);
			banner.setManualPageable(true);
			banner.a(true);
		} else {
			banner.setManualPageable(false);
			banner.a(false);
		}
	}

	public void stopAutoPlay() {
		banner.c();
	}

}
