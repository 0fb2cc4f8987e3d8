/*
 * Shared base for the app's plain activities. onCreate registers the activity with ActivityStack,
 * opens the app's preferences file, creates an AppHelper, keeps the launching Intent and tints the
 * status bar. Resume and pause report page start, page end and lifecycle to Analytics under the
 * activity's simple class name. The hardware back key goes through back(), so exits use the same
 * slide-out animation.
 */
package com.peldario.lrjc.client.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import analytics.Analytics;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.app.ActivityStack;
import com.peldario.lrjc.client.util.AppHelper;
import com.peldario.lrjc.client.util.StatusBarUtil;

public class BaseActivity extends Activity {
	public SharedPreferences preferences;
	public AppHelper appUtils;
	public Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
	    // Mode 0 is Context.MODE_PRIVATE; the file name matches BaseFragmentActivity, so both
	    // bases share one preferences file.
	    preferences = this.getSharedPreferences(
				"com.peldario.lrjc.client", 0);
	    appUtils = AppHelper.from(this);
	    intent = getIntent();
	    // Subclasses can disable or recolor the tint by overriding the two hooks at the end of the
	    // class.
	    if (isTitleBarEnabled()) {
            StatusBarUtil.setStatusBarColor(this, getTitleBarColor());
        }
    }

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart(getClass().getSimpleName());
		Analytics.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd(getClass().getSimpleName());
		Analytics.onPause(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
	}

    /**
	 * 页面的统一退出方法
	 */
	public void back(){
		finish();
		overridePendingTransition(R.anim.slide_no_move, R.anim.slide_right_out);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts on the key-down event and returns true, so the framework's own back handling never
		// runs and subclass overrides of back() also serve the hardware key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void overrideSlideInTransition(){
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
	}

	/**
	 * Returns a color resource id, not a packed color value.
	 */
	public int getTitleBarColor() {
        return R.color.title_bg;
    }

    public boolean isTitleBarEnabled() {
        return true;
    }
}
