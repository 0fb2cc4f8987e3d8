/*
 * Confirms a successful join. The "goods_info" extra is cast to ReceiveGoodsInfo and bound with
 * bindGoods. Continue reports an event and finishes, going back to the previous screen. The record
 * button opens TimeBetMyRecordActivity and then finishes, so back from the records skips this
 * page.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.ReceiveGoodsPresenter;

import app.ui.TimeBetSuccessView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.ReceiveGoodsInfo;
import com.peldario.lrjc.client.util.EventReporter;

public class TimeBetSuccessActivity extends BaseActivity implements OnViewClickListener {

	private TimeBetSuccessView successView;
	private ReceiveGoodsPresenter successPresenter;
	private TitleBarPage titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final LinearLayout layout = (LinearLayout) findViewById(R.id.ll_main);
		successPresenter = new ReceiveGoodsPresenter(this);
		titleBar = new TitleBarPage(this);
		successView = successPresenter.getGoodsView();
		successView.setClickListener(this);
		titleBar.setClickListener(this);
		layout.addView(titleBar.getRootView());
		layout.addView(successView.getRootView());
		titleBar.setTitle("参与成功");

		// The extra must be a ReceiveGoodsInfo or absent (null); any other serializable type
		// throws ClassCastException here.
		ReceiveGoodsInfo goodsInfo = (ReceiveGoodsInfo) intent.getSerializableExtra("goods_info");

		successPresenter.bindGoods(goodsInfo);
	}

	@Override
	public void onViewClick(int viewId, int position) {
		Intent intent;
		switch (viewId) {
		case R.id.bt_back:
			this.back();
			break;
		case R.id.bt_buy_continue:
			EventReporter.reportEvent(this, "timeBet_success_continue");
			finish();
			break;
		case R.id.bt_goto_record:
			intent = new Intent(this, TimeBetMyRecordActivity.class);
			startActivity(intent);
			overrideSlideInTransition();
			EventReporter.reportEvent(this, "timeBet_success_record");
			// Finishing after starting the records screen takes this confirmation out of the back
			// stack.
			finish();
			break;
		}
	}
}
