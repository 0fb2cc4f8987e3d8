package com.peldario.lrjc.client.util;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtils {

	public static void underline(TextView text){
		// setFlags replaces every paint flag, which also clears anti-aliasing. The next call
		// restores it.
		text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		enableAntiAlias(text);
	}
	public static void clearDecoration(TextView text){
		text.getPaint().setFlags(0);
		enableAntiAlias(text);
	}
	public static void strikeThroughAntiAlias(TextView text){
		text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		enableAntiAlias(text);
	}
	public static void strikeThrough(TextView text){
		text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		enableAntiAlias(text);
	}

	public static void enableAntiAlias(TextView text){
	 text.getPaint().setAntiAlias(true);
	}
	
	/**
	 * 将给定的{@link android.widget.TextView}的字体大小设置为小于textSize级别的字体大小。<br>
	 * 仅在竖屏（高>宽）时起作用
	 * @param context - 上下文
	 * @param textSize - 小于字体大小的级别
	 * @param texts - 设置的TextView
	 */
	public static void scaleTextSizes(Context context, int textSize, TextView... texts) {
		float w = DensityUtil.getScreenWidth(context);
		float h = DensityUtil.getScreenHeight(context);
		if (h > w) {
			for (TextView text : texts) {
				// getTextSize is in pixels and setTextSize takes sp, so the pixel size is
				// converted with the scaled density first. A large level can make it zero or negative.
				text.setTextSize(text.getTextSize()/context.getResources().getDisplayMetrics().scaledDensity-textSize);
			}
		}
	}

}
