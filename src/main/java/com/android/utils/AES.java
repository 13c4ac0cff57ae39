/*
 * Holds key and IV text: two shared constants plus a pair passed to each instance's constructor.
 */
package com.android.utils;

/**
 * AES加密参数: 密钥与向量
 */
public class AES {

	public static final String AESKEY = "YOUR_AES_KEY";
	public static final String AesPublicKey = "YOUR_AES_IV";

	private String key;
	private String iv;

	public AES(String key, String iv) {
		this.key = key;
		this.iv = iv;
	}
}
