/*
 * Shows the VIP level page. The "vip_experience" int extra (default 200) and the "user_img" string
 * extra go to setUserLevel under a title bar. Only back is handled.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.VipLevelPage;

import app.ui.TitleBarPage;
import app.ui.VipPanel;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class VIPActivity extends BaseActivity implements OnViewClickListener {

	private VipLevelPage vipPresenter;
	private VipPanel vipView;
	private TitleBarPage titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final LinearLayout layout = (LinearLayout) findViewById(R.id.ll_main);
		vipPresenter = new VipLevelPage(this);
		titleBar = new TitleBarPage(this);
		vipView = vipPresenter.getLevelView();
		vipView.setClickListener(this);
		titleBar.setClickListener(this);
		layout.addView(titleBar.getRootView());
		layout.addView(vipView.getRootView());
		titleBar.setTitle("VIP等级");

		// Holds the vip_experience extra; 200 is used when it is absent, while user_img is null
		// when absent.
		int level = intent.getIntExtra("vip_experience", 200);
		String avatarUrl = intent.getStringExtra("user_img");
		vipPresenter.setUserLevel(avatarUrl, level);
	}

	@Override
	public void onViewClick(int viewId, int position) {
		switch (viewId) {
		case R.id.bt_back:
			back();
			break;
		}
	}
}
