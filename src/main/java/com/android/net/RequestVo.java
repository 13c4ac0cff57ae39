/*
 * Bundles what one network request needs: target URL, a Context for showing prompts, the POST
 * parameter map, the parser applied to the reply, and flags for the dialog, the toast and local
 * saving. The request method is kept as a free string that defaults to "get" and is not checked
 * against get or post here. A request can be built empty and filled through setters, or through
 * either constructor. The public fields and the setters write the same storage, so either route
 * gives the same result.
 */
package com.android.net;

import android.content.Context;

import java.util.Map;

public class RequestVo {

	public Context context;// 显示提示框需要的
	public BaseParser<?> jsonParser;// 解析数据需要的
	public String requestUrl = null;// URL
	public Map<String, String> requestDataMap;// post请求需要的map
	private boolean isShowDialog = true;// 是否显示提示框
	private String type = "get";// 请求方式：get 或 post

	public RequestVo() {
		super();
	}

	/**
	 * 实例化 RequestVo
	 * 
	 * 
	 * @param requestUrl
	 *            Url地址
	 * @param context
	 *            上下文环境
	 * @param requestDataMap
	 *            Url后面提交的参数 类似：name=zhangsan&age=18再用？连接 http://api.example?
	 *            String requestUrl=api.example;
	 *            Map<String,String> requestMap = new HashMap();
	 *            requestMap.put(name, zhangsan); requestMap.put(age, 18);
	 * @param jsonParser
	 *            JSON解析类
	 */
	public RequestVo(String requestUrl, Context context,
			Map<String, String> requestDataMap, BaseParser<?> jsonParser) {
		super();
		this.requestUrl = requestUrl;
		this.context = context;
		this.requestDataMap = requestDataMap;
		this.jsonParser = jsonParser;
	}

	public RequestVo(Context context, Map<String, String> requestDataMap,
			BaseParser<?> jsonParser) {
		super();
		this.context = context;

		// Reads the URL from the app-private "config" preferences under key "requestUrl", so
		// context must be non-null. If nothing is stored there, the fallback argument passed to
		// getString is used.
		this.requestUrl = context.getSharedPreferences("config",
				Context.MODE_PRIVATE).getString("requestUrl", "");
		this.requestDataMap = requestDataMap;
		this.jsonParser = jsonParser;
	}

	public boolean isShowToast = true;// 是否显示提示信息

	public boolean isShowToast() {
		return isShowToast;
	}

	public void setShowToast(boolean isShowToast) {
		this.isShowToast = isShowToast;
	}

	public boolean isSaveLocal = false;// 是否保存本地

	public boolean isSaveLocal() {
		return isSaveLocal;
	}

	public void setSaveLocal(boolean isSaveLocal) {
		this.isSaveLocal = isSaveLocal;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isShowDialog() {
		return isShowDialog;
	}

	public void setShowDialog(boolean isShowDialog) {
		this.isShowDialog = isShowDialog;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestDataMap(Map<String, String> requestDataMap) {
		this.requestDataMap = requestDataMap;
	}

	public Map<String, String> getRequestDataMap() {
		return requestDataMap;
	}

}
