/*
 * Lets the user pick a game before entering the home screen. Each of the three game entries in the
 * view calls enterHome on the presenter with its own number and reports its own event. The back
 * button is hidden and not handled.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.SplashPresenter;

import app.ui.GameSelectView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.EventReporter;

public class SelectGameActivity extends BaseActivity implements
		OnViewClickListener {
	private TitleBarPage titleBar;
	private SplashPresenter gameSelectPresenter;
	private GameSelectView gameSelectView;
	
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		this.setContentView(R.layout.activity_main);

		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.ll_main);
		this.titleBar = new TitleBarPage(this);
		this.gameSelectPresenter = new SplashPresenter(this);
		this.gameSelectView = this.gameSelectPresenter.getView();

		this.titleBar.setListener(this);
		this.gameSelectView.setListener(this);

		contentLayout.addView(this.titleBar.getView());
		contentLayout.addView(this.gameSelectView.getView());

		this.titleBar.setTitle("选择游戏");
		this.titleBar.setBackVisible(false);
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
		// 1, 2 and 3 are the numbers enterHome receives for the three entries; any other id does
		// nothing.
		case R.id.ll_lol:
			this.gameSelectPresenter.enterHome(1);
			EventReporter.reportEvent(this, "select_lol");
			break;
		case R.id.ll_dota:
			this.gameSelectPresenter.enterHome(2);
			EventReporter.reportEvent(this, "select_dota");
			break;
		case R.id.ll_hs:
			this.gameSelectPresenter.enterHome(3);
			EventReporter.reportEvent(this, "select_hs");
			break;
		}
	}
}
