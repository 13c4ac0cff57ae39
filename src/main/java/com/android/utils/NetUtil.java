/*
 * Sends blocking requests: get appends the encoded map as a query, and post writes it as a form
 * body. Both pass the UTF-8 body from readBody to the RequestVo's jsonParser and return whatever
 * it builds. Only status 200 counts as success; any other status, and any I/O error, is thrown as
 * IOException. hasConnectedNetwork lets callers check for a connection before sending.
 */
package com.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.net.RequestVo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求工具: 判断网络状态, 以GET或POST请求服务器并用RequestVo中的解析器解析返回结果
 */
public class NetUtil {

	private static final String CHARSET = "UTF-8";

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean hasConnectedNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service is treated as no network rather than thrown.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * GET请求: requestDataMap中的参数拼接在requestUrl后面
	 */
	public static Object get(RequestVo vo) throws IOException {
		String url = vo.requestUrl;
		String query = encodeParams(vo.requestDataMap);
		// An empty or null map leaves the URL untouched. Otherwise the same separator rule
		// applies: "u?" becomes "u?a=1", and "u?x=1" becomes "u?x=1&a=1".
		if (query.length() > 0) {
			if (!url.contains("?")) {
				url = url + "?";
			} else if (!url.endsWith("?") && !url.endsWith("&")) {
				url = url + "&";
			}
			url = url + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("GET");
		return vo.jsonParser.parseJSON(readBody(conn));
	}

	/**
	 * POST请求: requestDataMap作为表单提交
	 */
	public static Object post(RequestVo vo) throws IOException {
		byte[] form = encodeParams(vo.requestDataMap).getBytes(CHARSET);
		HttpURLConnection conn = (HttpURLConnection) new URL(vo.requestUrl).openConnection();
		conn.setRequestMethod("POST");
		// setDoOutput has to be set before getOutputStream, which connects and fails otherwise.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		try {
			out.write(form);
		} finally {
			out.close();
		}
		return vo.jsonParser.parseJSON(readBody(conn));
	}

	/**
	 * Joins the entries in the map's iteration order and encodes keys and values in UTF-8; a null
	 * value becomes an empty one.
	 */
	private static String encodeParams(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				String value = entry.getValue() == null ? "" : entry.getValue();
				sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(value, CHARSET));
			}
		}
		return sb.toString();
	}

	// 非200的返回抛出异常
	private static String readBody(HttpURLConnection conn) throws IOException {
		try {
			int code = conn.getResponseCode();
			// Only 200 passes; other 2xx codes, such as 204, are thrown as errors too.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " " + conn.getURL());
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				return new String(out.toByteArray(), CHARSET);
			} finally {
				in.close();
			}
		} finally {
			// The outer finally disconnects even when the status check throws.
			conn.disconnect();
		}
	}
}
