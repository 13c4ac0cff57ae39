/*
 * Callback base for AsyncHttpClient. The worker thread calls sendSuccess or sendFailure, and each
 * posts the matching abstract method to the Looper of the thread that built the handler.
 * Subclasses therefore run on that thread, in the order the posts were made.
 */
package com.android.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

/**
 * 异步请求的回调: 结果回到创建本对象的线程(应用中为主线程)上执行
 */
public abstract class AsyncHttpResponseHandler {

    private final Handler handler;

    public AsyncHttpResponseHandler() {
        // Looper.myLooper returns null on a thread without a prepared Looper, so the handler must
        // be created on a Looper thread such as the main one.
        handler = new Handler(Looper.myLooper());
    }

    /**
     * 请求成功(2xx)
     */
    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    /**
     * 请求失败: 非2xx时带状态码和返回内容, 网络异常时状态码为0
     */
    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    void sendSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(statusCode, headers, responseBody);
            }
        });
    }

    void sendFailure(final int statusCode, final Header[] headers, final byte[] responseBody,
                     final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(statusCode, headers, responseBody, error);
            }
        });
    }
}
