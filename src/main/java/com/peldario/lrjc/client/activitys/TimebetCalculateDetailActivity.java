/*
 * Shows how the result of an ended period was calculated. It takes the period detail that
 * TimeBetDetailActivity's header tap sends as "period_data" and passes it to showLuckyCalc. Only
 * back is handled.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.LuckyNumberPresenter;

import app.ui.TimeBetCalculateView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultDetailOfPeriodData;

public class TimebetCalculateDetailActivity extends BaseActivity implements OnViewClickListener {

	private TimeBetCalculateView calculateView;
	private LuckyNumberPresenter luckyPresenter;
	private TitleBarPage titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final LinearLayout layout = (LinearLayout) findViewById(R.id.ll_main);
		luckyPresenter = new LuckyNumberPresenter(this);
		titleBar = new TitleBarPage(this);
		calculateView = luckyPresenter.getLuckyView();
		calculateView.setClickListener(this);
		titleBar.setClickListener(this);
		layout.addView(titleBar.getRootView());
		layout.addView(calculateView.getRootView());
		titleBar.setTitle("计算详情");

		// The cast needs a TResResultDetailOfPeriodData or null; an absent extra passes null to
		// showLuckyCalc.
		TResResultDetailOfPeriodData periodData = (TResResultDetailOfPeriodData) intent
				.getSerializableExtra("period_data");

		luckyPresenter.showLuckyCalc(periodData);
	}

	@Override
	public void onViewClick(int viewId, int position) {
		switch (viewId) {
		case R.id.bt_back:
			this.back();
			break;
		}
	}
}
