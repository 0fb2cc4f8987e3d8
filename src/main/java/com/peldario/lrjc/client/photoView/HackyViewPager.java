/*
 * Wraps ViewPager so that an IllegalArgumentException or ArrayIndexOutOfBoundsException thrown
 * during touch interception is logged, not propagated.
 */
package com.peldario.lrjc.client.photoView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * ViewPager that catches and logs exceptions thrown while intercepting touch
 * events instead of crashing.
 */
public class HackyViewPager extends ViewPager {

	private static final String TAG = "HackyViewPager";

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HackyViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When either exception is caught, result stays false, so the pager does not intercept
		// that event and it goes on to the child views.
		boolean result = false;
		try {
			result = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "hacky viewpager error1");
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e(TAG, "hacky viewpager error2");
		}
		return result;
	}

}
