/*
 * Shows a history list between two teams: the two team ids and names and the game id from the
 * intent are given to the FightingListPresenter constructor, whose view goes under the title bar.
 * Only the back button is handled.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.FightingListPresenter;

import app.ui.SituationListPage;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class SituationActivity extends BaseFragmentActivity implements
		OnViewClickListener {
	private LinearLayout contentLayout;

	private TitleBarPage titleBar;

	private FightingListPresenter situationPresenter;

	private SituationListPage situationView;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);

		this.setContentView(R.layout.activity_main);
		this.contentLayout = (LinearLayout) findViewById(R.id.ll_main);
		String a_id = intent.getStringExtra("a_id");
		String b_id = intent.getStringExtra("b_id");
		String aname = intent.getStringExtra("aname");
		String bname = intent.getStringExtra("bname");
		String game_id = intent.getStringExtra("game_id");
		// The presenter must exist before the view, because the view is obtained from it; absent
		// extras arrive as null.
		this.situationPresenter = new FightingListPresenter(this, a_id, b_id,
				aname, bname, game_id);
		this.situationView = this.situationPresenter.getFightingHelper();
		this.titleBar = new TitleBarPage(this);
		this.situationView.setListener(this);
		this.titleBar.setListener(this);

		this.contentLayout.addView(this.titleBar.getView());
		this.contentLayout.addView(this.situationView.getView());
		this.titleBar.setTitle("历史战况");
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
