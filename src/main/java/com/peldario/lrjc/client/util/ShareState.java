/*
 * Records in SharedPreferences whether a share of a given type happened today. markShared stores a
 * timestamp and true under a key built from the type, and isShared reads them back, returning true
 * only on the same day. targetId must be non-empty for either method to act, but it never enters
 * the key, so all targets of one type share one flag.
 */
package com.peldario.lrjc.client.util;

import android.content.SharedPreferences;

import com.peldario.lrjc.client.dialog.SharePopupWindow;

/**
 * 指的是分享状态
 */
public class ShareState {


	/**
	 * 今天是否已被分享了
	 */
	public static boolean isShared(SharedPreferences preferences, SharePopupWindow.ShareType type, String targetId){
		String tstr = getShareTypeKey(type);
		if (StringUtils2.allNotEmpty(tstr,targetId)) {
			// For LUCKYPAN the keys are userinfo_share_lucky_pan and
			// userinfo_share_lucky_pan_time.
			String finalKey = "userinfo_share_" + tstr;
			long curTime = DateUtils.getCurrentTime();
			long lastTime = preferences.getLong(finalKey + "_time", curTime);

			if (DateUtils.isSameDay(curTime, lastTime)) {
				// A missing flag reads as false, and a flag stored on an earlier day is ignored by
				// the else branch.
				return preferences.getBoolean(finalKey, false);
			} else {
				return false;
			}

		} else {
			return false;
		}
	}

	/**
	 * 标记是被分享了
	 */
	public static void markShared(SharedPreferences preferences, SharePopupWindow.ShareType type, String targetId){
		String tstr = getShareTypeKey(type);
		if (StringUtils2.allNotEmpty(tstr,targetId)) {
			String finalKey = "userinfo_share_" + tstr;
			preferences.edit().putLong(finalKey + "_time", DateUtils.getCurrentTime()).apply();
			preferences.edit().putBoolean(finalKey, true).apply();
		}
	}


	// 没有对应key的类型返回null
	private static String  getShareTypeKey(SharePopupWindow.ShareType type){
		String tstr = null;
		if(type == SharePopupWindow.ShareType.LUCKYPAN){
			tstr = "lucky_pan";
		}else if(type== SharePopupWindow.ShareType.COMPETION){
			tstr = "competion";
		}else if(type == SharePopupWindow.ShareType.TOPIC){
		}else if(type == SharePopupWindow.ShareType.AWARD){
			tstr = "award";
		}else if(type == SharePopupWindow.ShareType.COMPETIONRECORD){
			tstr = "competion_record";
		}else if(type == SharePopupWindow.ShareType.INFORMATION){
		}else if(type == SharePopupWindow.ShareType.OTHER){
		}
		return tstr;
	}


}
