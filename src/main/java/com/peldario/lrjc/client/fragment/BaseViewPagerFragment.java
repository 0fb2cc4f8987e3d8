/*
 * Does the same setup as BaseFragment in onCreate, but reports pages by visibility hint instead of
 * resume and pause. setUserVisibleHint sends onPageStart when the page becomes visible and
 * onPageEnd when it is hidden, named by getPageName. The created flag drops hints that arrive
 * before onCreate.
 */
package com.peldario.lrjc.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.AppHelper;

import analytics.Analytics;

public abstract class BaseViewPagerFragment extends Fragment {

	public Activity activity;
	public SharedPreferences prefs;
	public AppHelper appHelper;
	public Intent intent;
	/**
	 * Set in onCreate; until then setUserVisibleHint makes no Analytics calls.
	 */
	protected boolean created = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		created = true;
		activity = getActivity();
		prefs = activity.getSharedPreferences("com.example.sample.client", Context.MODE_PRIVATE);
		appHelper = AppHelper.getInstance(activity);
		intent = activity.getIntent();
	}

	public void applySlideTransition() {
		activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (created) {
			if (isVisibleToUser) {
				Analytics.onPageStart(getPageName());
			} else {
				Analytics.onPageEnd(getPageName());
			}
		}
	}

	/**
	 * Subclasses can override this to change the name sent to Analytics; by default it is the
	 * simple class name.
	 */
	public String getPageName() {
		return getClass().getSimpleName();
	}

}
