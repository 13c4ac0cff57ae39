/*
 * Shows short toasts and writes error logs.
 */
package com.android.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 日志与Toast提示
 */
public class LogUtils {

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * String.valueOf turns a null msg into the text "null", so Log.e always receives a non-null
	 * string.
	 */
	public static void e(String tag, String msg) {
		// 异常信息可能为null
		Log.e(tag, String.valueOf(msg));
	}
}
