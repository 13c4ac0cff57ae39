/*
 * Posts a parameter map as JSON through one GtHttpClient built from the GTConfig timeouts and try
 * count, and wraps any failure in a RequestException tagged with the map's requestId. A static
 * block runs once when the class loads and sets the JVM-wide HTTP proxy properties when a proxy
 * host is configured.
 */
package com.gexin.rp.sdk.http;

import com.gexin.rp.sdk.exceptions.RequestException;
import com.gexin.rp.sdk.http.client.GtHttpClient;
import com.gexin.rp.sdk.http.utils.GTConfig;

import java.util.Map;

public class HttpManager {
	private GtHttpClient client;
	static {
		String httpProxyIp = GTConfig.getHttpProxyIp();
		int httpProxyPort = GTConfig.getHttpProxyPort();
		// A null, empty or all-blank host leaves the proxy properties untouched, and the port is
		// set only together with a host.
		if (httpProxyIp != null && !"".equals(httpProxyIp.trim())) {
			System.setProperty("http.proxyHost", httpProxyIp);
			System.setProperty("http.proxyPort", String.valueOf(httpProxyPort));
		}
	}

	/**
	 * Init the HttpManager
	 */
	public HttpManager() {
		init(GTConfig.getHttpConnectionTimeOut(), GTConfig.getHttpSoTimeOut(),
				GTConfig.getHttpTryCount());
	}

	private void init(int connectTimeOut, int soTimeOut, int tryCount) {
		this.client = new GtHttpClient(connectTimeOut, soTimeOut, tryCount);
	}

	/**
	 * Do the httpPostMap
	 * 
	 * @param pushurl
	 * @param paramMap
	 * @param isZip
	 */
	public Map<String, Object> httpPostJSON(String pushurl, Map<String, Object> paramMap,
			boolean isZip) {
		try {
			// The one isZip flag both gzips the request body and asks for a gzipped reply.
			return client.executePostJson(pushurl, paramMap, isZip, isZip);
		} catch (Exception e) {
			throw new RequestException((String) paramMap.get("requestId"),
					"httpPost:[" + pushurl + "] [" + paramMap + " ] [ "
							+ (null) + "]:", e);
		}
	}
}
