/*
 * Encrypts UTF-8 text with DES and returns the ciphertext as unwrapped Base64.
 */
package com.android.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密: DES/ECB/PKCS5Padding, 结果为Base64字符串
 */
public class DES {

	/**
	 * @param data 明文
	 * @param key 密钥, 取前8个字节
	 * @return Base64编码的密文(不换行)
	 */
	public static String encryptDES(String data, String key) throws Exception {
		// DESKeySpec uses the first eight key bytes and throws InvalidKeyException when the UTF-8
		// key is shorter than eight bytes.
		DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
		SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}
}
