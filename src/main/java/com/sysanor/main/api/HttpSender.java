/*
 * Sends GET or POST requests through xUtils HttpUtils instead of Volley. It attaches the same
 * default headers as GsonRequest and uses a 30-second timeout with no response caching.
 */
package com.sysanor.main.api;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Map;

public final class HttpSender<T> {

    public static void post(String url, RequestParams params, RequestCallBack callback) {
        send(url, HttpRequest.HttpMethod.POST, params, callback);
    }

    public static void get(String url, RequestParams params, RequestCallBack callback) {
        send(url, HttpRequest.HttpMethod.GET, params, callback);
    }

    private static void send(String url, HttpRequest.HttpMethod method, RequestParams params, RequestCallBack callback) {
        if (params == null) {
            params = new RequestParams();
        }
        // The headers are written into the caller's RequestParams object itself, not into a copy.
        Map<String, String> headers = ApiHeaders.defaultHeaders();
        for (String key : headers.keySet()) {
            params.addHeader(key, headers.get(key));
        }

        // A new HttpUtils is built for each send, so the timeout and cache settings apply to this
        // request only.
        HttpUtils http = new HttpUtils();
        http.configTimeout(30000);
        // 当前请求不使用缓存
        http.configCurrentHttpCacheExpiry(0);
        // 开始发送请求
        http.send(method, url, params, callback);
    }
}
