/*
 * Hashes a password's UTF-8 bytes with MD5 and turns the digest into hex text through
 * StringUtils2. A null input gives null.
 */
package com.peldario.lrjc.client.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：请求参数中的密码以其 UTF-8 文本的 MD5 小写十六进制串发送，不发送明文。
 */
public class PasswordEncrypter {

	public static String encrypt(String password) {
		if (password == null) {
			return null;
		}
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			return StringUtils2.bytesToHex(md5.digest(password.getBytes("UTF-8")));
		} catch (NoSuchAlgorithmException e) {
			// Both checked exceptions are rethrown unchecked, since every Java platform must
			// support MD5 and UTF-8.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
