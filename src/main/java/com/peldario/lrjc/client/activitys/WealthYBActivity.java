/*
 * Balance page titled 我的元宝: a header over an expandable list, both from ChargeListPresenter and
 * refreshed once in onCreate. The charge button opens ChargeActivity with request 1111. On return
 * the user message is reloaded and the list is put into its refreshing state. Tapping the
 * network-error view calls reloadCharges.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.ChargeListPresenter;

import app.ui.RefreshExpandableListView;
import app.ui.TitleBarPage;
import app.ui.WealthHeader;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.EventReporter;

public class WealthYBActivity extends BaseActivity implements OnViewClickListener {

	private WealthHeader ybView;
	private RefreshExpandableListView balanceView;
	private ChargeListPresenter ybPresenter;
	private TitleBarPage titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final LinearLayout layout = (LinearLayout) findViewById(R.id.ll_main);
		ybPresenter = new ChargeListPresenter(this);
		titleBar = new TitleBarPage(this);
		ybView = ybPresenter.getBalanceView();
		balanceView = ybPresenter.getListView();
		titleBar.setClickListener(this);
		ybView.setClickListener(this);
		balanceView.setClickListener(this);
		layout.addView(titleBar.getRootView());
		layout.addView(ybView.getRootView());
		layout.addView(balanceView.getRootView());
		titleBar.setTitle("我的元宝");

		ybPresenter.refresh();
	}

	@Override
	public void onViewClick(int viewId, int position) {
		switch (viewId) {
		case R.id.bt_back:
			back();
			break;
		case R.id.bt_charge:
			Intent intent = new Intent(this, ChargeActivity.class);
			startActivityForResult(intent, 1111);
			overrideSlideInTransition();

			EventReporter.reportEvent(this, "goldRecord_recharge");
			break;
		case R.id.ll_net_error:
			ybPresenter.reloadCharges();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code for request 1111 triggers the reload, including a cancelled charge.
		switch (requestCode) {
		case 1111:
			ybPresenter.loadUserMessage();

			// Here the list is put into its refreshing state through setRefreshing(true), not
			// through a call to ybPresenter.refresh().
			balanceView.setRefreshing(true);
			break;
		}
	}
}
