/*
 * Each factory call builds a new helper, but all of them open the same private SharedPreferences
 * file through the application context, so they share one store. Objects go in and out through
 * ObjectPreferences, and every get-style reader returns getAsObject.
 */
package com.peldario.lrjc.client.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存：按键保存可序列化的对象（如登录信息 "login"），应用重启后仍可读取，
 * 存于 SharedPreferences 文件 "app_cache"，由 {@link ObjectPreferences} 读写。
 */
public class AppHelper {

	private final SharedPreferences preferences;

	private AppHelper(Context context) {
		// Using the application context keeps the helper from holding on to the caller's activity.
		preferences = context.getApplicationContext().getSharedPreferences("app_cache", Context.MODE_PRIVATE);
	}

	public static AppHelper getInstance(Context context) {
		return new AppHelper(context);
	}

	public static AppHelper get(Context context) {
		return getInstance(context);
	}

	public static AppHelper from(Context context) {
		return getInstance(context);
	}

	public void put(String key, Object value) {
		ObjectPreferences.saveObject(preferences, key, value);
	}

	/**
	 * 读取保存的对象；没有或读取失败时返回 null。
	 */
	public Object getAsObject(String key) {
		// The contains check skips loadObject for a key that was never saved.
		return preferences.contains(key) ? ObjectPreferences.loadObject(preferences, key) : null;
	}

	public Object get(String key) {
		return getAsObject(key);
	}

	public Object getObject(String key) {
		return getAsObject(key);
	}

	public Object readObject(String key) {
		return getAsObject(key);
	}

	public Object getSaveData(String key) {
		return getAsObject(key);
	}

	/** 清除全部缓存 */
	public void clear() {
		// commit writes synchronously, so the cache is already empty on disk when this returns.
		preferences.edit().clear().commit();
	}
}
