/*
 * Shows the ranking tabs below a title bar, both wired to this activity for clicks. The caller's
 * user profile values are read from the intent and passed to the presenter so it can set up the
 * user's own rank. Only the back button is handled.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.RankingTabsPresenter;

import app.ui.RankingView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class RankingActivity extends BaseFragmentActivity implements
		OnViewClickListener {
	private TitleBarPage titleBar;
	private RankingTabsPresenter rankingPresenter;
	private RankingView rankingView;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		this.setContentView(R.layout.activity_main);

		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.ll_main);
		this.rankingPresenter = new RankingTabsPresenter(this);
		this.titleBar = new TitleBarPage(this);
		this.rankingView = this.rankingPresenter.getRankingTabView();

		this.rankingView.setListener(this);
		this.titleBar.setListener(this);

		contentLayout.addView(this.titleBar.getView());
		contentLayout.addView(this.rankingView.getView());

		this.titleBar.setTitle("排行榜");
		String user_img = intent.getStringExtra("user_img");
		// The numeric extras default to 0 and showUserView defaults to false when the caller omits
		// them; the two level strings are read under the keys jclevel and viplevel.
		int user_vip_exprience = intent.getIntExtra("user_vip_exprience", 0);
		int user_match_coin = intent.getIntExtra("user_match_coin", 0);
		String jc_level = intent.getStringExtra("jclevel");
		String vip_level = intent.getStringExtra("viplevel");
		boolean isShowUserrRank = intent
				.getBooleanExtra("showUserView", false);
		this.rankingPresenter.setupMyRank(user_img, user_vip_exprience,
				user_match_coin, jc_level, vip_level, isShowUserrRank);
	}

	/**
	 * Both lifecycle overrides only call through to the superclass.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onViewClick(int id, int tag) {
		switch (id) {
		case R.id.bt_back:
			back();
			break;
		}
	}
}
