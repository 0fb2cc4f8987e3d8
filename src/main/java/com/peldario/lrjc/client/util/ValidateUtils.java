package com.peldario.lrjc.client.util;

/**
 * 手机号码校验。
 */
public class ValidateUtils {

	/**
	 * 是否为 11 位数字
	 */
	public static boolean isElevenDigits(String text) {
		return text != null && text.matches("\\d{11}");
	}

	/**
	 * 是否为手机号码：1 开头，第二位 3-9，共 11 位数字
	 */
	public static boolean isMobile(String text) {
		// matches needs the whole string to fit, so spaces or a leading country code fail.
		return text != null && text.matches("1[3-9]\\d{9}");
	}
}
