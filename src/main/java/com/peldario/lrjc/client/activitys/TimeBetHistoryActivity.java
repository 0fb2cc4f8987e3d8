/*
 * Lists the past winners for one time-bet period description. The "desc" extra is given to the
 * presenter's constructor, the title bar and the refresh list are stacked in ll_main, and refresh
 * runs once in onCreate. Back closes the screen, and tapping the network-error view calls
 * refreshHistory to retry.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.TimeBetHistoryPresenter;

import app.ui.RefreshListView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class TimeBetHistoryActivity extends BaseFragmentActivity implements OnViewClickListener {

	private String desc = "";
	private LinearLayout layout;
	private TitleBarPage titleBar;
	private TimeBetHistoryPresenter historyPresenter;
	private RefreshListView historyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		// Replaces the "" default; it is null when the extra is absent, and that null reaches the
		// presenter.
		desc = intent.getStringExtra("desc");
		layout = (LinearLayout) findViewById(R.id.ll_main);
		historyPresenter = new TimeBetHistoryPresenter(this, desc);
		titleBar = new TitleBarPage(this);
		historyView = historyPresenter.getHistoryView();
		titleBar.setClickListener(this);
		historyView.setClickListener(this);
		layout.addView(titleBar.getRootView());
		layout.addView(historyView.getRootView());
		titleBar.setTitle("历史获奖");

		historyPresenter.refresh();
	}

	@Override
	public void onViewClick(int viewId, int position) {
		switch (viewId) {
		case R.id.bt_back:
			back();
			break;
		case R.id.ll_net_error:
			historyPresenter.refreshHistory();
			break;
		default:
			break;
		}
	}
}
