/*
 * Shows toasts through one shared static Toast reference. Each show method that goes on to display
 * cancels the toast held there before building a new one, so a new message replaces the old one
 * instead of queueing behind it. showStyledToast restyles the platform's default toast view, and
 * showToast, showToastResource and showExceptionToast all pass through it. showCenteredToast
 * instead empties the default view, adds its own larger TextView and places it at screen center.
 * cancelToast can also be called alone to hide the current toast.
 */
package com.peldario.lrjc.client.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.peldario.lrjc.client.R;

/**
 * 吐丝
 */
public class ToastUtils {

	/**
	 * 当前的单例
	 */
	private static Toast currentToast = null;

	/**
	 * 显示吐丝
	 * @param context 上下文
	 * @param message 显示的消息(不能为空)
	 * @param length 显示时长(默认l所有值都为s)
	 */
	public static void showCenteredToast(Context context,
			String message, String length) {
		int time = Toast.LENGTH_LONG;
		// A null length or the text l gives LENGTH_LONG. Any other text, such as s, gives
		// LENGTH_SHORT.
		if (length != null && !"l".equals(length)) {
			time = Toast.LENGTH_SHORT;
		}
		cancelToast();
		currentToast = Toast.makeText(context, null, time);
		// The cast relies on the default toast view being a LinearLayout, and showStyledToast
		// relies on the same thing.
		LinearLayout toastContainer = (LinearLayout) currentToast.getView();
		toastContainer.removeAllViews();  // 移除原有的view
		toastContainer.setOrientation(LinearLayout.HORIZONTAL);
		toastContainer.setGravity(Gravity.CENTER_VERTICAL);
		TextView toastText = new TextView(context);
		LayoutParams textParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		toastText.setLayoutParams(textParams);
		toastText.setGravity(Gravity.CENTER_VERTICAL);
		toastText.setTextColor(Color.parseColor("#ffffffff"));
		toastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		toastText.setPadding(0, 0, 0, 0);
		// Unlike showStyledToast, this method does not filter out an empty or null message.
		toastText.setText(message);
		toastContainer.addView(toastText);
		currentToast.setGravity(Gravity.CENTER, 0, 0);
		currentToast.show();
	}

	/**
	 * 显示吐丝
	 * @param context 上下文
	 * @param msgId 显示的消息id
	 * @param length 显示时长
	 */
	public static void showToastResource(Context context,
			int msgId,
			int length) {
		// An empty string resource shows nothing, because showStyledToast returns early.
		showStyledToast(context, context.getString(msgId), length);
	}

	/**
	 * 显示吐丝
	 * @param context 上下文
	 * @param message 显示的消息
	 */
	public static void showToast(Context context, String message) {
		// The duration is always LENGTH_LONG.
		ToastUtils.showStyledToast(context, message,
				Toast.LENGTH_LONG);
	}

	/**
	 * Exception类显示吐丝
	 * @param context 上下文
	 * @param e Exception
	 * @param length 显示时长
	 */
	public static void showExceptionToast(Context context, Exception e, int length) {
		if (e != null) {
			// A null exception does nothing. An exception without a message also shows nothing,
			// because of the empty-message check in showStyledToast.
			ToastUtils.showStyledToast(context, e.getMessage(), length);
		}
	}

	/**
	 * 显示自定义样式的吐丝
	 * @param context 上下文
	 * @param message 显示的消息
	 * @param duration 显示时长
	 */
	public static void showStyledToast(Context context, String message, int duration) {
		// Returning before cancelToast leaves any earlier toast on screen.
		if (message == null || "".equals(message.trim())) {
			return ;
		}
		cancelToast();
		currentToast = Toast.makeText(context, message, duration);
		LinearLayout toastContainer = (LinearLayout) currentToast.getView();
		toastContainer.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.shape_toast_bg)); //设置整个Toast的背景
		toastContainer.setPadding(0, 0, 0, 0);
		toastContainer.setGravity(Gravity.CENTER_VERTICAL);
		// Child 0 of the default view is taken to be the message TextView that makeText filled in.
		TextView toastText = (TextView) toastContainer.getChildAt(0);
		toastText.setTextColor(Color.parseColor("#FFFFFF"));
		toastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		toastText.setGravity(Gravity.CENTER);
		// A transparent text background lets the shape_toast_bg drawable on the container show
		// through.
		toastText.setBackgroundColor(Color.parseColor("#00000000"));
		LayoutParams textParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		float margin = 8;
		int marginRaw = DensityUtil.dpToPx(context, margin);
		// The 8 dp margin, converted by DensityUtil.dpToPx, is used above and below the text and
		// doubled at the left and right.
		textParams.setMargins(marginRaw * 2, marginRaw,
				marginRaw * 2, marginRaw);
		toastText.setLayoutParams(textParams);
		currentToast.show();
	}

	public static void cancelToast() {
		if (currentToast != null) {
			// The reference is kept after cancel, so a later call cancels the same toast again.
			currentToast.cancel();
		}
	}

}
