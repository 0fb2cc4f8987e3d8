/*
 * Hub of the time-bet feature, with links to records, recharge, coin exchange and help. Every tap
 * except back needs a valid login. When the login has expired, the tapped id is kept in
 * pendingViewId and LoginActivity starts with request 1111. On RESULT_OK the tap is replayed
 * through onViewClick, so the original action goes on. onResume restarts the banner and updates
 * the balance, refreshing it when logged in; onPause stops the banner.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.TimeBetHomePresenter;

import app.ui.TimeBetHomeView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.EventReporter;

public class TimeBetHomeActivity extends BaseFragmentActivity implements OnViewClickListener {

	private LinearLayout layout;
	private TitleBarPage titleBar;
	private TimeBetHomePresenter homePresenter;
	private TimeBetHomeView homeView;

	/**
	 * View id to replay after a successful login; set to -1 once a tap runs while logged in.
	 */
	private int pendingViewId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);

		layout = (LinearLayout) findViewById(R.id.ll_main);
		homePresenter = new TimeBetHomePresenter(this);
		titleBar = new TitleBarPage(this);
		homeView = homePresenter.getHomeView();
		titleBar.setClickListener(this);
		homeView.setClickListener(this);
		layout.addView(titleBar.getRootView());
		layout.addView(homeView.getRootView());
		titleBar.setTitle("时时奖");

		homeView.showRightTab();
	}

	@Override
	public void onPause() {
		super.onPause();
		homeView.stopBanner();
	}

	@Override
	public void onResume() {
		super.onResume();
		homeView.updateBannerPlay();
		homePresenter.updateBalance();
		// The balance is refreshed only while logged in.
		if (homePresenter.isLoginExpired() == false) {
			homePresenter.refreshBalance(true);
		}
	}

	@Override
	public void onViewClick(int viewId, int position) {
		// Back is handled before the login check, so it works while logged out.
		if (viewId == R.id.bt_back) {
			switch (viewId) {
			case R.id.bt_back:
				back();
				break;
			}
			return;
		}

		if (homePresenter.isLoginExpired()) {
			// Remembers the tap so onActivityResult can replay it after login.
			pendingViewId = viewId;
			startActivityForResult(new Intent(this, LoginActivity.class), 1111);
			overrideSlideInTransition();
		} else {
			pendingViewId = -1;
			switch (viewId) {
			case R.id.rl_record:
				startActivity(new Intent(this, TimeBetMyRecordActivity.class));
				overrideSlideInTransition();
				EventReporter.reportEvent(this, "timeBet_record");
				break;
			case R.id.rl_recharge:
				startActivity(new Intent(this, ChargeActivity.class));
				overrideSlideInTransition();
				EventReporter.reportEvent(this, "timeBet_recharge");
				break;
			case R.id.rl_change_coin:
				startActivity(new Intent(this, ExChangeCoinActivity.class));
				overrideSlideInTransition();
				EventReporter.reportEvent(this, "timeBet_changeGold");
				break;
			case R.id.rl_help:
				Intent intent = new Intent(this, HelpTypeActivity.class);
				intent.putExtra("type", "rule_ssj");
				startActivity(intent);
				overrideSlideInTransition();
				EventReporter.reportEvent(this, "timeBet_help");
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1111:
				// Replays the remembered tap; because the login is now valid, the switch below
				// opens the chosen screen.
				onViewClick(pendingViewId, 0);
				break;
			}
		}
	}
}
