/*
 * Subclasses turn one raw JSON response string into a typed result.
 */
package com.android.net;

public abstract class BaseParser<T> {
	/**
	 * 初使化
	 */
	public BaseParser() {
		super();
	}

	/**
	 * 解析json字符串
	 */
	public abstract T parseJSON(String result);
}
