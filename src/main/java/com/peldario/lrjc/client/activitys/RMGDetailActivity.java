/*
 * Shows the detail screen for a revoked match: a title bar sits above a CoinDetailView from
 * RmgDetailPresenter, and the view is filled from the serializable rmg_detail extra. Only the back
 * button is handled.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.RmgDetailPresenter;

import app.ui.CoinDetailView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultRMGDetail;

public class RMGDetailActivity extends BaseActivity implements OnViewClickListener {
	private TitleBarPage titleBar;
	private RmgDetailPresenter rmgDetailPresenter;
	private CoinDetailView rmgDetailView;
	
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		this.setContentView(R.layout.activity_main);
		
		LinearLayout contentLayout= (LinearLayout) findViewById(R.id.ll_main);
		this.rmgDetailPresenter = new RmgDetailPresenter(this);
		this.titleBar = new TitleBarPage(this);
		this.rmgDetailView = this.rmgDetailPresenter.getRmgView();

		this.rmgDetailView.setListener(this);
		this.titleBar.setListener(this);

		contentLayout.addView(this.titleBar.getView());
		contentLayout.addView(this.rmgDetailView.getView());

		this.titleBar.setTitle("赛事撤销详情");
		// An absent rmg_detail extra gives null, which is passed to showDetail as it is.
		TResResultRMGDetail rmg = (TResResultRMGDetail) intent.getSerializableExtra("rmg_detail");
		this.rmgDetailPresenter.showDetail(rmg);
	}

	@Override
	public void onViewClick(int id, int tag) {
		switch(id) {
		case R.id.bt_back:
			back();
			break;
		}
	}
}
