/*
 * Shows the launch screen and picks between first-run slides and a timed jump to the home screen.
 * onCreate builds the presenter's page. It then compares the version code stored in the
 * "isFirstData" preferences with the running one, and a newer version turns the first-run flag
 * back on so the slides show again. On a first run the presenter sets up its pages and
 * MarketActivator's checkInstall runs; otherwise HomeActivity opens after two seconds. Every slide
 * click clears the flag before routing to login, the presenter's startLogin or home.
 */
package com.peldario.lrjc.client.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import app.presenter.SplashSlidesPresenter;

import app.flow.MarketActivator;

import app.ui.SplashPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.StatusBarUtil;

import analytics.Analytics;

public class SplashActivity extends Activity implements OnViewClickListener {

	private SplashSlidesPresenter presenter;
	private SplashPage view;

	/**
	 * Mirrors the stored "isFirst" preference once onCreate has read it, and decides which of the
	 * two launch paths runs.
	 */
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Analytics.setEnabled(false);
		this.presenter = new SplashSlidesPresenter(this);
		this.view = this.presenter.getView();
		this.view.setClickListener(this);
		this.setContentView(this.view.getRootView());

		SharedPreferences preferences = getSharedPreferences("isFirstData", Context.MODE_PRIVATE);
		try {
			// The stored version is read before the current one is written, so the comparison
			// below sees the old value. On a fresh install the default 0 is below any positive
			// code: with 0 stored and code 5 running, isFirst is forced to true.
			int sVersion = preferences.getInt("app_version", 0);
			int curVersion = Integer.parseInt(StatusBarUtil.getVersionCode(this));
			preferences.edit().putInt("app_version", curVersion).apply();
			if (sVersion < curVersion) {
				preferences.edit().putBoolean("isFirst", true).apply();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// With no stored value the default true applies, so a first install always shows the
		// slides.
		this.isFirst = preferences.getBoolean("isFirst", true);
		this.view.setLoading(this.isFirst);

		if (this.isFirst) {
			this.presenter.setupPages();
			new MarketActivator(this).checkInstall();
		} else {
			// The Handler is created on the main thread in onCreate, so openHome runs on it after
			// the 2000 ms delay.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					openHome();
				}
			}, 2000);
		}
	}

	public void openHome() {
		Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
		intent.putExtra("update", true);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so back from home does not return
		// here.
		finish();
	}

	@Override
	public void onViewClick(int viewId, int position) {
		// Uses commit, not apply, so the flag is written synchronously before any navigation;
		// whichever view is tapped, the next launch skips the slides.
		getSharedPreferences("isFirstData", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false)
				.commit();
		switch (viewId) {
		case R.id.btn_login:
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("isFirst", true);
			startActivity(intent);
			finish();
			break;
		case R.id.btn_tiyan:
			presenter.startLogin();
			break;
		case R.id.iv_start_app:
			openHome();
			break;
		default:
			break;
		}
	}
}
