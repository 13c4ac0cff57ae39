/*
 * Sends byte, string or JSON-map bodies by HTTP POST over HttpURLConnection with fixed connect and
 * read timeouts, optional gzip in either direction and a bounded number of attempts, and can probe
 * a URL with HEAD. executePostJson and executePostString only convert their input to bytes and the
 * reply back. Both pass into executePostBytes, which sets up the connection, retries through
 * executePost and decompresses the result. Any status other than 200 becomes an IOException, so it
 * is retried like a network failure.
 */
package com.gexin.rp.sdk.http.client;

import com.gexin.rp.sdk.base.uitls.GZipUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class GtHttpClient {
	private int httpSoTimeOut;
	private int httpConnectTimeOut;
	private int maxHttpTryTime = 3;
	/**
	 * One Jackson mapper shared by all instances, used both to write requests and to read replies.
	 */
	private static ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * Each argument must be positive. The timeouts are milliseconds handed to HttpURLConnection,
	 * and the try count replaces the default of 3, so a value of 1 means one attempt and no retry.
	 */
	public GtHttpClient(int httpConnectTimeOut, int httpSoTimeOut,
			int maxHttpTryTime) {
		if (httpConnectTimeOut <= 0) {
			throw new IllegalArgumentException(
					"httpConnectTimeOut must be greater than 0.");
		}
		if (httpSoTimeOut <= 0) {
			throw new IllegalArgumentException(
					"httpSoTimeOut must be greater than 0.");
		}
		if (maxHttpTryTime <= 0) {
			throw new IllegalArgumentException(
					"maxHttpTryTime must be greater than 1.");
		}
		this.httpSoTimeOut = httpSoTimeOut;
		this.httpConnectTimeOut = httpConnectTimeOut;
		this.maxHttpTryTime = maxHttpTryTime;
	}

	public Map<String, Object> executePostJson(String url,
			Map<String, Object> objMap, boolean enableSendGzip,
			boolean enableReceiveGzip) throws JsonGenerationException,
			JsonMappingException, ProtocolException, IOException, Exception {
		// When the map has an "action" entry it is sent as the Gt-Action header; otherwise no
		// header is added. The reply must be a JSON object because it is read back into a Map.
		byte[] byteArray = objectMapper.writeValueAsBytes(objMap);
		return objectMapper.readValue(
				executePostBytes(url, byteArray, enableSendGzip,
						enableReceiveGzip, (String) objMap.get("action")), Map.class);
	}

	public String executePostString(String url, String data,
			boolean enableSendGzip, boolean enableReceiveGzip)
			throws UnsupportedEncodingException, ProtocolException,
			IOException, Exception {
		// The string is sent as UTF-8 with no Gt-Action header, and the reply is decoded as UTF-8.
		byte[] byteArray = data.getBytes("UTF-8");
		return new String(executePostBytes(url, byteArray, enableSendGzip,
				enableReceiveGzip, null), "UTF-8");
	}

	public byte[] executePostBytes(String url, byte[] byteRequestData,
			boolean enableSendGzip, boolean enableReceiveGzip,String action)
			throws ProtocolException, IOException, Exception {

		HttpURLConnection httpURLConnection = getHttpURLConnection(url);
		try {
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setRequestProperty("Content-Type",
					"text/html;charset=UTF-8");
			if(action!=null){
				httpURLConnection.setRequestProperty("Gt-Action", action);
			}
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setDoInput(true);
			httpURLConnection.setConnectTimeout(this.httpConnectTimeOut);
			httpURLConnection.setReadTimeout(this.httpSoTimeOut);
			// Compression runs once, before the loop, so every retry sends the same gzipped bytes
			// and Content-Length is the compressed size.
			if (enableSendGzip) {
				byteRequestData = GZipUtils.compress(byteRequestData);
				httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
				httpURLConnection.setRequestProperty("Content-Length",
						String.valueOf(byteRequestData.length));
			}
			if (enableReceiveGzip)
				httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");

			// Snapshot of every header set so far, taken before the first connect because
			// HttpURLConnection refuses getRequestProperties once connected. Retries copy it onto
			// each new connection.
			Map<String, List<String>> requestProperties = httpURLConnection.getRequestProperties();
			byte[] byteArray = null;
			// Only IOException is retried. That includes HttpRetryException, which executePost
			// throws for any non-200 status. With maxHttpTryTime 3, two failures are retried and
			// the third is rethrown. Other exceptions end the call on the first attempt. A used
			// connection cannot send again, so each retry goes out on a new one with the same
			// settings.
			for (int i = 0; i < this.maxHttpTryTime; i++) {
				try {
					byteArray = executePost(httpURLConnection,
							byteRequestData);
					break;
				} catch (IOException e) {
					if (i + 1 < this.maxHttpTryTime) {
						httpURLConnection.disconnect();
						httpURLConnection = getHttpURLConnection(url);
						httpURLConnection.setRequestMethod("POST");
						httpURLConnection.setUseCaches(false);
						httpURLConnection.setDoOutput(true);
						httpURLConnection.setDoInput(true);
						httpURLConnection.setConnectTimeout(this.httpConnectTimeOut);
						httpURLConnection.setReadTimeout(this.httpSoTimeOut);
						// Only the first value of each header is copied, which covers everything
						// because each header above is set once.
						for (Map.Entry<String, List<String>> property : requestProperties.entrySet())
							httpURLConnection.setRequestProperty(property.getKey(), property.getValue().get(0));
						continue;
					}
					throw e;
				}
			}

			// Runs only after a successful attempt, and treats the reply as gzipped whenever gzip
			// was requested.
			if (enableReceiveGzip)
				byteArray = GZipUtils.decompress(byteArray);
			return byteArray;
		} finally {
			// Disconnects whichever connection was used last; earlier ones were disconnected when
			// they were replaced.
			httpURLConnection.disconnect();
		}
	}

	private HttpURLConnection getHttpURLConnection(String url)
			throws MalformedURLException, IOException {
		String lowerUrl = url.toLowerCase();
		if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
			throw new IllegalArgumentException("url(" + url
					+ ") must start with \"http://\" or \"https://\"");
		}
		HttpURLConnection httpURLConnection = null;
		httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
		return httpURLConnection;
	}

	private static byte[] executePost(HttpURLConnection httpURLConnection,
			byte[] byteRequest) throws IOException
	{
		BufferedOutputStream bufferedOutputStream = null;
		try
		{
			// Getting the output stream opens the connection and fixes the request headers, so all
			// setup has to happen before this call.
			bufferedOutputStream = new BufferedOutputStream(
					httpURLConnection.getOutputStream());
			bufferedOutputStream.write(byteRequest);
			bufferedOutputStream.flush();
		}
		catch (Throwable throwable)
		{
			if (bufferedOutputStream != null)
				bufferedOutputStream.close();
			throw throwable;
		}
		// The output stream is closed on both paths before the response code is read.
		bufferedOutputStream.close();
		int responseCode = httpURLConnection.getResponseCode();
		// HttpRetryException is an IOException, which is what lets executePostBytes retry replies
		// that are not 200.
		if (responseCode != 200) {
			throw new HttpRetryException("Http Response Error.", responseCode);
		}
		InputStream inputStream = httpURLConnection.getInputStream();
		try {
			// Reads until end of stream in 4096-byte chunks; an empty body gives an empty array.
			byte[] buffer = new byte[4096];
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			int length = 0;
			while ((length = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, length);
			}
			return byteArrayOutputStream.toByteArray();
		} finally {
			if (inputStream != null)
				inputStream.close();
		}

	}

	/**
	 * Sends HEAD up to maxHttpTryTime times on the same connection, catching any Exception and
	 * rethrowing the last one. Because the loop ends only by break or throw, the method returns
	 * true on a 200 and otherwise throws.
	 */
	public boolean executeHead(String url) throws MalformedURLException,
			IOException, Exception {
		HttpURLConnection httpURLConnection = null;
		httpURLConnection = getHttpURLConnection(url);
		try {
			httpURLConnection.setRequestMethod("HEAD");
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setRequestProperty("Content-Type",
					"text/html;charset=UTF-8");
			httpURLConnection.setDoOutput(false);
			httpURLConnection.setDoInput(true);
			httpURLConnection.setConnectTimeout(this.httpConnectTimeOut);
			httpURLConnection.setReadTimeout(this.httpSoTimeOut);
			int i = 0;
			boolean bool1 = false;

			while (i < this.maxHttpTryTime) {
				try {
					httpURLConnection.connect();
					int responseCode = httpURLConnection.getResponseCode();
					if (responseCode != 200) {
							throw new HttpRetryException("Response Code Error",
									responseCode, url);
					} else {
						bool1 = true;
						break;
					}
		    } catch (Exception e) {
					i++;
					if (i >= this.maxHttpTryTime)
						throw e;
				}
			}

			return bool1;
		} finally {
			httpURLConnection.disconnect();
		}
	}

}
