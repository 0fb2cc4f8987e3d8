/*
 * Shows the gold-coin exchange page under a title bar, with exchange logic in GoldExchangePage. A
 * recharge opens the charge screen with request code 1111, and the page is refreshed when that
 * screen returns. Recharge and exchange taps are also reported as events.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.GoldExchangePage;

import app.ui.CoinExchangePage;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.EventReporter;

public class ExChangeCoinActivity extends BaseActivity implements OnViewClickListener {
	private TitleBarPage titleBar;
	private CoinExchangePage listView;

	private GoldExchangePage presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_main);

		presenter = new GoldExchangePage(this);
		titleBar = new TitleBarPage(this);
		listView = presenter.getGoldView();

		titleBar.setListener(this);
		listView.setListener(this);

		mainLayout.addView(titleBar.getView());
		mainLayout.addView(listView.getView());
		titleBar.setTitle("换金币");
		presenter.refresh();
	}

	@Override
	public void onViewClick(int id, int position) {
		switch (id) {
		case R.id.tv_charge:
			// Request code 1111 lets onActivityResult refresh the balance after the charge screen
			// closes.
			startActivityForResult(new Intent(this, ChargeActivity.class),1111);
			overrideSlideInTransition();
			EventReporter.reportEvent(this,"goldRecord_recharge");
			break;
		case R.id.bt_exchange:
			presenter.exchangeGold();
			EventReporter.reportEvent(this,"goldRecord_changeGold");

			break;
		case R.id.bt_back:
			back();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked, so the page also refreshes after a cancelled charge.
		if(requestCode==1111){
			presenter.refresh();
		}
	}

}
