/*
 * Singleton that gives screen height and dp-to-pixel scaling. The screen size is read once from
 * the default display, through the context in AppContextHolder, and kept in two fields for later
 * calls.
 */
package payment.resources;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ipaynow.plugin.utils.DisplayUtils;

import payment.core.AppContextHolder;

public final class ScreenMetrics {

	private int screenHeight;
	private int screenWidth;

	private ScreenMetrics() {
	}

	// Used by the holder class to create the single instance.
	ScreenMetrics(byte b) {

		this();
	}

	public final int scale(int dp) {

		return DisplayUtils.dpToPx(dp);
	}

	public final int getScreenHeight() {

		// Zero in either field means the size has not been read yet, so the first call fills both
		// width and height.
		if (screenWidth == 0 || screenHeight == 0) {

			Context ctx = AppContextHolder.context;
			int[] current = new int[2];

			// "window" is the value of Context.WINDOW_SERVICE.
			WindowManager wm = (WindowManager) ctx
					.getSystemService("window");

			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);

			current[0] = dm.widthPixels;
			current[1] = dm.heightPixels;

			screenWidth = current[0];
			screenHeight = current[1];
		}
		return screenHeight;
	}

	public static ScreenMetrics getInstance() {

		return ScreenMetricsHolder.instance;
	}
}
