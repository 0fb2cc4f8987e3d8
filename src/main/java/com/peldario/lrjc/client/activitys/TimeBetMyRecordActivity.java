/*
 * Shows the user's time-bet records: a title bar over the view from TimeBetTabPresenter, both
 * stacked in ll_main. onCreate makes no load call of its own. Only back is handled; other ids
 * coming from the record view are ignored.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.TimeBetTabPresenter;

import app.ui.TimeBetRecordView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class TimeBetMyRecordActivity extends BaseFragmentActivity implements OnViewClickListener {

	private LinearLayout layout;
	private TitleBarPage titleBar;
	private TimeBetTabPresenter recordPresenter;
	private TimeBetRecordView recordView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);

		layout = (LinearLayout) findViewById(R.id.ll_main);
		recordPresenter = new TimeBetTabPresenter(this);
		titleBar = new TitleBarPage(this);
		recordView = recordPresenter.getTabView();
		titleBar.setClickListener(this);
		// The activity listens to the record view too, but the default branch below ignores its
		// ids.
		recordView.setClickListener(this);
		layout.addView(titleBar.getRootView());
		layout.addView(recordView.getRootView());
		titleBar.setTitle("我的记录");
	}

	@Override
	public void onViewClick(int viewId, int position) {
		switch (viewId) {
		case R.id.bt_back:
			back();
			break;
		default:
			break;
		}
	}
}
