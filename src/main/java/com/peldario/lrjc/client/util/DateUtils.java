/*
 * Parses server timestamps of the form "yyyy-MM-dd HH:mm:ss" and turns them into elapsed time, day
 * offsets and display text. Many public constants and methods are aliases for the same format
 * object or for now(). Day differences compare local midnights from startOfDay, so the hour of
 * each time does not change the count.
 */
package com.peldario.lrjc.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与时间：服务器时间的格式、当前时间、日差与倒计时。
 */
public class DateUtils {

	/** 服务器的日期时间格式，如 2016-05-24 18:30:00 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * These names share one instance with dateFormat, so a change to its time zone or leniency
	 * applies to all of them.
	 */
	public static final SimpleDateFormat dateTimeFormat = dateFormat;
	public static final SimpleDateFormat DATETIME_FORMAT = dateFormat;
	public static final SimpleDateFormat PARSE_FORMAT = dateFormat;
	public static final SimpleDateFormat inputFormat = dateFormat;

	/** 日期格式，如 2016-05-24 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat DAY_FORMAT = DATE_FORMAT;

	/** 按日分组的列表中显示的时刻，如 18:30 */
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	public static final SimpleDateFormat DISPLAY_FORMAT = timeFormat;

	/** 显示用的月日时分，如 05-24 18:30 */
	public static final SimpleDateFormat displayFormat = new SimpleDateFormat("MM-dd HH:mm");

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/** 当前时间（毫秒） */
	public static long now() {
		return System.currentTimeMillis();
	}

	public static long getCurrentTime() {
		return now();
	}

	public static long currentTime() {
		return now();
	}

	public static long currentMillis() {
		return now();
	}

	public static long currentTimeMillis() {
		return now();
	}

	/** 两个时刻是否在同一天 */
	public static boolean isSameDay(long time1, long time2) {
		return startOfDay(time1) == startOfDay(time2);
	}

	/**
	 * 与昨天相差的天数：昨天为 0，今天为 -1，前天为 1。
	 */
	public static int getDayOffset(Date date) {
		// A time two days ago puts the midnights 2 days apart, so the result is 2 - 1 = 1; today
		// gives 0 - 1 = -1, and a future day gives less than -1.
		return (int) ((startOfDay(now()) - startOfDay(date.getTime())) / DAY_MILLIS) - 1;
	}

	public static int dayOffset(Date date) {
		return getDayOffset(date);
	}

	/**
	 * 当前时间减去给定的服务器时间（毫秒）；时间已过为正，未到为负。
	 */
	public static long compareToNow(String time) {
		try {
			return now() - dateFormat.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			// An unparseable time returns 0, the same value as a time equal to now.
			return 0;
		}
	}

	/**
	 * 当前时间减去给定的服务器时间（秒）；时间未到时为负。
	 */
	public static long secondsUntil(String time) {
		// Integer division truncates toward zero: 1500 ms still to go gives -1500 / 1000 = -1.
		return compareToNow(time) / 1000;
	}

	/** 倒计时显示为 分:秒，如 125 秒为 "02:05" */
	public static String formatCountdown(int totalSeconds) {
		// Expects a non-negative count; minutes are not capped at 99, so 6000 seconds gives
		// "100:00".
		return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60);
	}

	public static SimpleDateFormat getDefaultFormat() {
		return displayFormat;
	}

	/**
	 * 服务器时间按给定格式显示；解析失败时原样返回。
	 */
	public static String format(String time, SimpleDateFormat format) {
		try {
			// Catching Exception also covers a null time, which then comes back as null.
			return format.format(dateFormat.parse(time));
		} catch (Exception e) {
			return time;
		}
	}

	/**
	 * 服务器时间相对 now 显示：当天为 "HH:mm"，前一天为 "昨天"，其余为 "MM-dd"；
	 * withTime 为 true 时后两种也附上 " HH:mm"。解析失败时原样返回。
	 */
	public static String formatDisplayTime(String time, long now, boolean withTime) {
		Date date;
		try {
			date = dateFormat.parse(time);
		} catch (ParseException e) {
			return time;
		}
		// With now at 09:00 and a time of 23:50 the day before, the midnights are one day apart,
		// so days is 1 and the text is "昨天" or "昨天 23:50"; a future day gives a negative value and
		// falls through to the MM-dd form.
		long days = (startOfDay(now) - startOfDay(date.getTime())) / DAY_MILLIS;
		String clock = timeFormat.format(date);
		if (days == 0) {
			return clock;
		}
		String day = days == 1 ? "昨天" : new SimpleDateFormat("MM-dd").format(date);
		return withTime ? day + " " + clock : day;
	}

	private static long startOfDay(long time) {
		// Calendar.getInstance uses the device's default time zone, so the day boundaries are
		// local ones.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
