/*
 * Hides the soft keyboard through the input method service, using the window token of a given
 * view.
 */
package com.peldario.lrjc.client.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘。
 */
public class KeyboardUtils {

	/**
	 * 收起 view 所在窗口的软键盘
	 */
	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A missing service or a null view makes the call do nothing.
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideSoftInput(Context context, View view) {
		hideKeyboard(context, view);
	}
}
