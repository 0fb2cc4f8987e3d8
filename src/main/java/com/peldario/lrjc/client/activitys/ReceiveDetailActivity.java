/*
 * Shows the detail of a received item: TradeDetailPresenter supplies the ReceiveDetailView placed
 * under the title bar. The presenter then gets the goods_info object and the trade id and type
 * from the intent. Only the back button is handled.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.TradeDetailPresenter;

import app.ui.ReceiveDetailView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.ReceiveGoodsInfo;

public class ReceiveDetailActivity extends BaseActivity implements
		OnViewClickListener {
	private TitleBarPage titleBar;
	private TradeDetailPresenter receiveDetailPresenter;
	private ReceiveDetailView receiveDetailView;

	@Override
	protected void onCreate(Bundle buddle) {
		super.onCreate(buddle);
		this.setContentView(R.layout.activity_main);

		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.ll_main);
		this.receiveDetailPresenter = new TradeDetailPresenter(this);
		this.titleBar = new TitleBarPage(this);
		this.receiveDetailView = this.receiveDetailPresenter.getView();

		this.receiveDetailView.setListener(this);
		this.titleBar.setListener(this);

		contentLayout.addView(this.titleBar.getView());
		contentLayout.addView(this.receiveDetailView.getView());

		this.titleBar.setTitle("领取详情");

		ReceiveGoodsInfo data = (ReceiveGoodsInfo) intent
				.getSerializableExtra("goods_info");
		// An absent goods_info extra gives null here; trade_id and trade_type are passed to
		// setOrder as read, and are null if absent.
		this.receiveDetailPresenter.setGoodsInfo(data);
		String goods_detail = intent.getStringExtra("trade_id");// 此变量非商品ID，为本次交易ID
		String bet_type = intent.getStringExtra("trade_type");
		this.receiveDetailPresenter.setOrder(goods_detail, bet_type);
	}

	/**
	 * VIEW点击事件回调处理
	 * 
	 * @param id
	 * @param index
	 */
	@Override
	public void onViewClick(int id, int index) {
		switch (id) {
		case R.id.bt_back:
			back();
			break;
		}
	}
}
