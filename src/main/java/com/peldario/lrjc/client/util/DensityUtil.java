/*
 * Static helpers that read the display metrics and configuration from the given context's
 * resources. They convert dp to pixels and pixels to sp, read the screen size, and class the
 * screen by size and by density.
 */
package com.peldario.lrjc.client.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 尺寸换算与屏幕信息。
 */
public class DensityUtil {

	/**
	 * dp 转为像素（四舍五入）
	 */
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 10.3 dp at density 2.0 gives
		// 20.6 + 0.5 = 21.1, which is cast to 21.
		return (int) (dp * metrics(context).density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	/**
	 * 像素转为 sp
	 */
	public static float pxToSp(Context context, float px) {
		return px / metrics(context).scaledDensity;
	}

	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	/**
	 * 屏幕尺寸为 large 及以上视为平板
	 */
	public static boolean isTablet(Context context) {
		// Masking keeps only the size bits, and the size constants grow from small to xlarge, so
		// both large and xlarge count as a tablet.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isLargeScreen(Context context) {
		return isTablet(context);
	}

	public static boolean isXhdpi(Context context) {
		return metrics(context).densityDpi >= DisplayMetrics.DENSITY_XHIGH;
	}

	public static boolean isHdpi(Context context) {
		return metrics(context).densityDpi >= DisplayMetrics.DENSITY_HIGH;
	}

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
