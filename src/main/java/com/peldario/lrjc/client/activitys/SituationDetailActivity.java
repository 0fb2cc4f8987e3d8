/*
 * Shows the record of one match: the serializable matchData and game_id extras go into
 * SituationDetailPresenter, whose page is placed under the title bar. Only the back button is
 * handled.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.SituationDetailPresenter;

import app.ui.SituationDetailPage;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.SituationData;

public class SituationDetailActivity extends BaseFragmentActivity implements
		OnViewClickListener {
	private LinearLayout contentLayout;

	private TitleBarPage titleBar;

	private SituationDetailPage situationDetailView;
	
	private SituationDetailPresenter situationDetailPresenter;
	
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);

		this.setContentView(R.layout.activity_main);
		this.contentLayout = (LinearLayout) findViewById(R.id.ll_main);
		// An absent matchData extra gives null, which the presenter receives unchanged.
		SituationData data = (SituationData) intent.getSerializableExtra("matchData");
		String game_id = intent.getStringExtra("game_id");
		
		this.situationDetailPresenter=new SituationDetailPresenter(this, data, game_id);
		this.situationDetailView = situationDetailPresenter.getView();
		this.titleBar = new TitleBarPage(this);
		this.situationDetailView.setListener(this);
		this.titleBar.setListener(this);

		this.contentLayout.addView(this.titleBar.getView());
		this.contentLayout.addView(this.situationDetailView.getView());
		this.titleBar.setTitle("赛事战况");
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
