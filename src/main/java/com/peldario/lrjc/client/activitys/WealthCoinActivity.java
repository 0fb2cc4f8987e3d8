/*
 * Gold coin page: a summary header over an expandable record list, both supplied by
 * ChargeRecordPage and refreshed once in onCreate. The exchange button opens ExChangeCoinActivity
 * with request 1111. On return the user info is reloaded and the list refreshed. Tapping the
 * network-error view calls reload.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.ChargeRecordPage;

import app.ui.RefreshExpandableListView;
import app.ui.TitleBarPage;
import app.ui.WealthHeader;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.EventReporter;

public class WealthCoinActivity extends BaseActivity implements OnViewClickListener {

	private WealthHeader coinView;
	private RefreshExpandableListView balanceView;
	private TitleBarPage titleBar;
	private ChargeRecordPage coinPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final LinearLayout layout = (LinearLayout) findViewById(R.id.ll_main);
		coinPresenter = new ChargeRecordPage(this);
		titleBar = new TitleBarPage(this);
		coinView = coinPresenter.getSummaryView();
		balanceView = coinPresenter.getListView();
		titleBar.setClickListener(this);
		coinView.setClickListener(this);
		balanceView.setClickListener(this);
		layout.addView(titleBar.getRootView());
		layout.addView(coinView.getRootView());
		layout.addView(balanceView.getRootView());
		titleBar.setTitle("我的金币");

		coinPresenter.refresh();
	}

	@Override
	public void onViewClick(int viewId, int position) {
		switch (viewId) {
		case R.id.bt_back:
			back();
			break;
		case R.id.bt_excharge:
			Intent intent = new Intent(this, ExChangeCoinActivity.class);
			startActivityForResult(intent, 1111);
			overrideSlideInTransition();

			EventReporter.reportEvent(this, "goldRecord_changeGold");
			break;
		case R.id.ll_net_error:
			coinPresenter.reload();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// resultCode is not checked, so even a cancelled exchange reloads the user info and the
		// list.
		switch (requestCode) {
		case 1111:
			coinPresenter.loadUserInfo();
			coinPresenter.refresh();
			break;
		}
	}
}
