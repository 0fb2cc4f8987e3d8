/*
 * Shows a second game selection page from GameSelectPresenter under a title bar with the back
 * button hidden. Clicks reported to this activity are ignored, since onViewClick has an empty
 * body.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.GameSelectPresenter;

import app.ui.GameSelect2View;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class SelectGameActivity2 extends BaseActivity implements OnViewClickListener {
	private TitleBarPage titleBar;
	private GameSelectPresenter gameSelect2Presenter;
	private GameSelect2View gameSelect2View;
	
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		this.setContentView(R.layout.activity_main);

		LinearLayout contentLayout= (LinearLayout) findViewById(R.id.ll_main);
		this.titleBar = new TitleBarPage(this);
		this.gameSelect2Presenter = new GameSelectPresenter(this);
		this.gameSelect2View = this.gameSelect2Presenter.getView();

		this.titleBar.setListener(this);
		this.gameSelect2View.setListener(this);

		contentLayout.addView(this.titleBar.getView());
		contentLayout.addView(this.gameSelect2View.getView());

		this.titleBar.setTitle("选择游戏");
		this.titleBar.setBackVisible(false);
	}

	@Override
	public void onViewClick(int id, int tag) {
	}
}
