/*
 * Shows the participation details for one period. The "period_code" extra is read, the presenter's
 * view is stacked under the title bar, and loadDetail runs with that code after the views are
 * attached. Only back is handled.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.TimeBetParticipationPresenter;

import app.ui.TimeBetParticipationView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class TimeBetParticipationActivity extends BaseFragmentActivity implements OnViewClickListener {

	private LinearLayout layout;
	private TitleBarPage titleBar;
	private TimeBetParticipationPresenter detailPresenter;
	private TimeBetParticipationView participationView;

	private String periodCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		layout = (LinearLayout) findViewById(R.id.ll_main);

		// Replaces the "" default; it is null when the extra is absent and is passed to loadDetail
		// as it is.
		periodCode = intent.getStringExtra("period_code");
		detailPresenter = new TimeBetParticipationPresenter(this);

		titleBar = new TitleBarPage(this);
		participationView = detailPresenter.getDetailView();
		titleBar.setClickListener(this);
		participationView.setClickListener(this);
		layout.addView(titleBar.getRootView());
		layout.addView(participationView.getRootView());
		titleBar.setTitle("参与详情");

		detailPresenter.loadDetail(periodCode);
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
