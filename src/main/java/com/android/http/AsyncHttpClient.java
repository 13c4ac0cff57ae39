/*
 * Sends GET requests on a shared cached thread pool. get first builds the final URL: appendParams
 * adds the encoded query, then encodeUrl percent-encodes whatever lies outside printable ASCII. A
 * worker then opens an HttpURLConnection, reads the status, headers and body, and passes them to
 * the handler's sendSuccess or sendFailure, which move the call to the handler's own thread. A 2xx
 * status counts as success; any other status, or an IOException, is a failure.
 */
package com.android.http;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步HTTP请求: 在后台线程用HttpURLConnection发出GET, 结果交给AsyncHttpResponseHandler
 */
public class AsyncHttpClient {

    /**
     * A cached pool reuses an idle thread or starts a new one for each call, so requests do not
     * queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * GET请求
     *
     * @param url             请求地址, 其中的中文等非ASCII字符按UTF-8编码后发送
     * @param params          追加在地址后的参数, 可为null
     * @param responseHandler 回调
     */
    public void get(String url, Map<String, String> params, final AsyncHttpResponseHandler responseHandler) {
        final String requestUrl = encodeUrl(appendParams(url, params));
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // A malformed URL is only detected here in the worker; MalformedURLException
                    // is an IOException, so it is reported as a failure with status 0.
                    conn = (HttpURLConnection) new URL(requestUrl).openConnection();
                    conn.setRequestMethod("GET");
                    // getResponseCode sends the request and waits for the status line, and headers
                    // and body are read only after it.
                    int statusCode = conn.getResponseCode();
                    Header[] headers = readHeaders(conn);
                    if (statusCode >= 200 && statusCode < 300) {
                        responseHandler.sendSuccess(statusCode, headers, readBytes(conn.getInputStream()));
                    } else {
                        // getErrorStream can be null when there is no error body, and readBytes
                        // then passes null on as the body.
                        responseHandler.sendFailure(statusCode, headers, readBytes(conn.getErrorStream()),
                                new IOException("HTTP " + statusCode));
                    }
                } catch (IOException e) {
                    // This also catches errors while reading a 2xx body, so onFailure can follow a
                    // connection that answered 200; status 0 and null headers mark these cases.
                    responseHandler.sendFailure(0, null, null, e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    private static String appendParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // The separator rule works like this: "a" becomes "a?k=v", "a?x=1" becomes "a?x=1&k=v",
        // and "a?" or "a?x=1&" get no extra separator.
        if (url.indexOf('?') < 0) {
            sb.append('?');
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            sb.append('&');
        }
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            // A null value is sent as an empty one, giving "k=".
            String value = entry.getValue() == null ? "" : entry.getValue();
            try {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            } catch (IOException e) {
                // UTF-8 is a charset every Java platform must support, so this path is not
                // expected to run.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    // 非ASCII字符(以及空格、控制字符)按UTF-8转为%XX, 其余字符原样保留
    private static String encodeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); ) {
            int cp = url.codePointAt(i);
            i += Character.charCount(cp);
            // Code points 0x21 to 0x7e pass through, which leaves the %XX escapes and separators
            // from appendParams unchanged. A space becomes %20, and U+4E2D becomes its three UTF-8
            // bytes, %E4%B8%AD.
            if (cp > 0x20 && cp < 0x7f) {
                sb.append((char) cp);
            } else {
                byte[] bytes = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
                for (byte b : bytes) {
                    // The mask after the shift strips sign extension: byte 0xE4 is -28, -28 >> 4
                    // is -2, and -2 & 0xf is 14, which gives E.
                    sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
                            .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
                }
            }
        }
        return sb.toString();
    }

    private static Header[] readHeaders(HttpURLConnection conn) {
        List<Header> headers = new ArrayList<Header>();
        for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
            if (entry.getKey() == null) {
                continue; // 状态行
            }
            // Each value becomes its own Header, so a repeated header name yields several entries.
            for (String value : entry.getValue()) {
                headers.add(new BasicHeader(entry.getKey(), value));
            }
        }
        return headers.toArray(new Header[headers.size()]);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        // Returns null when there is no stream, which sendFailure passes on as the body.
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
