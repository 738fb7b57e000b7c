package com.lidroid.xutils.http.client;

/** Stand-in for xUtils 2's HttpRequest: only the method names that HttpUtils sends. */
public final class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
