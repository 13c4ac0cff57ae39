/*
 * Both public methods pass four strings to sha1. sha1 sorts them, joins them, hashes the UTF-8
 * bytes with SHA-1 and returns 40 lowercase hex characters. Because of the sort, argument order
 * does not affect the result.
 */
package com.android.codes;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * 接口签名: 四个参数排序后拼接, 取SHA-1的小写十六进制
 */
public class EncryptUtils {

	/**
	 * 以随机数nonce签名
	 */
	public static String getSHA1(String appId, String appSecret, String timestamp, String nonce)
			throws Exception {
		return sha1(appId, appSecret, timestamp, nonce);
	}

	/**
	 * 以加密后的数据data签名
	 */
	public static String getSHA1Hex(String appId, String appSecret, String timestamp, String data)
			throws Exception {
		return sha1(appId, appSecret, timestamp, data);
	}

	private static String sha1(String... values) throws Exception {
		// Cloning keeps the caller's varargs array in its original order.
		String[] array = values.clone();
		// Sorting is by UTF-16 code units: "b","a","c" joins as "abc". A null element makes the
		// sort throw.
		Arrays.sort(array);
		StringBuilder sb = new StringBuilder();
		for (String value : array) {
			sb.append(value);
		}
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		byte[] digest = md.digest(sb.toString().getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// Masking turns a signed byte such as -1 into 255, which gives "ff".
			String h = Integer.toHexString(b & 0xff);
			// Pads single digits, for example 10 gives "a" and becomes "0a".
			if (h.length() < 2) {
				hex.append('0');
			}
			hex.append(h);
		}
		return hex.toString();
	}
}
