/*
 * Sends tagged messages to whichever logger LoggerHolder returns at call time. The debug-style
 * methods all end in log(), while warn and error go to the matching levels.
 */
package com.peldario.lrjc.client.util;

import log.LoggerHolder;

/**
 * 日志：交给 {@link LoggerHolder} 当前的 Logger 输出。
 */
public class LogUtil {

	public static void log(String tag, String msg) {
		LoggerHolder.getLogger().debug(tag, msg);
	}

	public static void debug(String tag, String msg) {
		log(tag, msg);
	}

	public static void d(String tag, String msg) {
		log(tag, msg);
	}

	public static void print(String tag, String msg) {
		log(tag, msg);
	}

	public static void warn(String tag, String msg) {
		LoggerHolder.getLogger().warn(tag, msg);
	}

	public static void error(String tag, String msg) {
		LoggerHolder.getLogger().error(tag, msg);
	}
}
