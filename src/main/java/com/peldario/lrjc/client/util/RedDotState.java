/*
 * Keeps a once-a-day red dot flag in SharedPreferences: the dot shows unless markRedDotRead stored
 * false on a day that DateUtils.isSameDay matches with now.
 */
package com.peldario.lrjc.client.util;

import android.content.SharedPreferences;

public class RedDotState {


	public static boolean isRedDotShown(SharedPreferences preferences){
		long curTime = DateUtils.getCurrentTime();
		// With no stored time the default is now, so the same-day branch runs and the boolean's
		// own default of true applies.
		long lastTime = preferences.getLong("userinfo_red_time", curTime);

		if (DateUtils.isSameDay(curTime, lastTime)) {
			return preferences.getBoolean("userinfo_red", true);
		} else {
			return true;
		}
	}

	public static void markRedDotRead(SharedPreferences preferences){
		preferences.edit().putLong("userinfo_red_time", DateUtils.getCurrentTime()).apply();
		preferences.edit().putBoolean("userinfo_red", false).apply();
	}

}
