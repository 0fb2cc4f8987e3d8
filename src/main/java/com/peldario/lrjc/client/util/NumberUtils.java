/*
 * Formats odds with exactly two decimals, building a new DecimalFormat on each call.
 */
package com.peldario.lrjc.client.util;

import java.text.DecimalFormat;

/**
 * 数字格式化。
 */
public class NumberUtils {

	/**
	 * 赔率保留两位小数，如 10.0 为 "10.00"。
	 */
	public static String formatOdds(double odds) {
		return new DecimalFormat("0.00").format(odds);
	}
}
