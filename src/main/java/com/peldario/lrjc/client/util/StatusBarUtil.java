/*
 * Window and device queries: status bar color and padding guarded by API level, version and
 * channel from the package or BuildConfig, a device id with a fallback, the first IPv4 address,
 * and whether the app is in front. onNotificationOpened uses isTopActivity to launch the app only
 * when it is not already on top. The methods keep no state between calls.
 */
package com.peldario.lrjc.client.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.peldario.lrjc.client.BuildConfig;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 状态栏与本机信息：状态栏颜色和留白、版本、渠道、设备号、本机 IP、应用是否在前台。
 */
public class StatusBarUtil {

	/** 状态栏设为给定颜色资源 */
	public static void setStatusBarColor(Activity activity, int colorRes) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The window paints a status bar color only once it draws the system bar backgrounds
			// itself; below API 21 nothing changes.
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
		}
	}

	/**
	 * 状态栏透明，内容延伸到状态栏下；titleView 顶部留出状态栏的高度。
	 */
	public static void setStatusBarPadding(Activity activity, View titleView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// The status bar height is added to the existing top padding, so calling this twice on
			// one view pads it twice. Both wrapper methods below lead here.
			titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + getStatusBarHeight(activity),
					titleView.getPaddingRight(), titleView.getPaddingBottom());
		}
	}

	public static void applyStatusBarPadding(Activity activity, View titleView) {
		setStatusBarPadding(activity, titleView);
	}

	public static void setTitleBarPadding(Activity activity, View titleView) {
		setStatusBarPadding(activity, titleView);
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// The height comes from the platform's dimension resource; if that resource is not found,
		// 0 is returned and no padding is added.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		// Falls back to BuildConfig when the package info or its version name is missing.
		return info != null && info.versionName != null ? info.versionName : BuildConfig.VERSION_NAME;
	}

	public static String getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		// The numeric version code is returned as a decimal string.
		return String.valueOf(info != null ? info.versionCode : BuildConfig.VERSION_CODE);
	}

	/** 发布渠道 */
	public static String getChannel(Context context) {
		return BuildConfig.FLAVOR;
	}

	/**
	 * 设备号：IMEI，取不到（无电话功能或无权限）时用 ANDROID_ID。
	 */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// A SecurityException from getDeviceId leaves id null, as does a missing telephony
			// service.
			id = tm != null ? tm.getDeviceId() : null;
		} catch (SecurityException e) {
			// 没有 READ_PHONE_STATE 权限
		}
		// A null or empty IMEI falls back to ANDROID_ID, which may itself be null.
		if (StringUtils2.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id;
	}

	public static String getDeviceNo(Context context) {
		return getDeviceId(context);
	}

	/** 本机第一个非回环的 IPv4 地址；没有网络时为 "127.0.0.1" */
	public static String getClientIp() {
		try {
			// Interfaces and addresses are walked in enumeration order, and the first non-loopback
			// address of 4 bytes (IPv4) wins.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// Any failure ends the search and falls through to the loopback text. This includes a
			// null enumeration, which makes Collections.list throw.
			e.printStackTrace();
		}
		return "127.0.0.1";
	}

	/** 本应用的界面是否在最上层 */
	public static boolean isTopActivity(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// From API 21, a process named after the package with foreground importance counts as
		// being on top.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
			if (processes != null) {
				for (ActivityManager.RunningAppProcessInfo process : processes) {
					if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
							&& context.getPackageName().equals(process.processName)) {
						return true;
					}
				}
			}
			return false;
		}
		// Before API 21, the top activity of the most recent task is compared with this package.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
				&& context.getPackageName().equals(tasks.get(0).topActivity.getPackageName());
	}

	/**
	 * 点开通知时：应用不在最上层则把它启动到前台。
	 */
	public static void onNotificationOpened(Context context) {
		if (!isTopActivity(context)) {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			if (intent != null) {
				// NEW_TASK is needed to start an activity from a context that is not an activity.
				// RESET_TASK_IF_NEEDED brings an existing task forward as the launcher would.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				context.startActivity(intent);
			}
		}
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
