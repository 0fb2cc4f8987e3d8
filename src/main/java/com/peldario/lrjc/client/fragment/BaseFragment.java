/*
 * Base for fragments that need the host activity, the app's private preferences, the AppHelper
 * instance and the activity's starting intent. onCreate captures all four, so subclasses can use
 * them after that call. onResume and onPause report page start and end to Analytics under the
 * subclass's simple class name.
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

public abstract class BaseFragment extends Fragment {

	public Activity activity;
	public SharedPreferences prefs;
	public AppHelper appHelper;
	public Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// The preferences file name is fixed here, so every subclass reads and writes the same
		// store.
		prefs = activity.getSharedPreferences("com.example.sample.client", Context.MODE_PRIVATE);
		appHelper = AppHelper.getInstance(activity);
		intent = activity.getIntent();
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd(getClass().getSimpleName());
	}

	/** 应用转场动画 */
	public void applySlideTransition() {
		// Call right after starting an activity; slide_right_in is used for the entering screen
		// and slide_no_move for the leaving one.
		activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
	}
}
