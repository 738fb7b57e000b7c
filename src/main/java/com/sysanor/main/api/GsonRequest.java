/*
 * Volley request that sends form params with the shared API headers, parses the UTF-8 body with
 * Gson into the given type, and passes the result to the listener. Params go in the body for POST
 * through getParams and in the query string otherwise through getUrl. The Token header of each
 * parsed reply is saved to AccountPrefs. When caching is on, the stored entry is set up so that
 * Volley delivers the cached copy first and then fetches again.
 */
package com.sysanor.main.api;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sysanor.main.ui.account.AccountPrefs;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A canned request for getting an object from JSON at a given URL.
 */
public final class GsonRequest<T> extends Request<T> {
    private final Map<String, String> headers;
    /**
     * Kept by reference, so changes to the map before dispatch change what is sent.
     */
    private final Map<String, String> params;
    private final Type responseType;
    private final Response.Listener<T> listener;
    private final Response.ErrorListener errorListener;

    public GsonRequest(String url, Map<String, String> params, Type responseType, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, params, ApiHeaders.defaultHeaders(), responseType, listener, errorListener);
    }

    public GsonRequest(int method, String url, Map<String, String> params, Type responseType, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, params, ApiHeaders.defaultHeaders(), responseType, listener, errorListener);
    }

    /**
     * Caching starts off; only the setters below turn it on.
     */
    public GsonRequest(int method, String url, Map<String, String> params, Map<String, String> headers, Type responseType, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        LogUtil.info(url);
        this.headers = headers;
        this.listener = listener;
        this.errorListener = errorListener;
        this.params = params;
        this.responseType = responseType;
        setShouldCache(false);
        // Sets a 120 000 ms timeout with one retry; a multiplier of 1 doubles the timeout, so the
        // retry waits up to 240 000 ms.
        setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(120), 1, 1f));
    }

    /**
     * A cached request first delivers its stored copy (parseNetworkResponse makes it stale at
     * once but never expired), then the network's answer; list screens use it for a first page.
     */
    public final void setCacheable(boolean cacheable) {
        setShouldCache(cacheable);
    }

    /**
     * setUseCache, setCacheEnabled and setShowLoading each write the same shouldCache flag as
     * setCacheable, so whichever setter runs last decides.
     */
    public final void setUseCache(boolean useCache) {
        setShouldCache(useCache);
    }

    public final void setCacheEnabled(boolean cacheEnabled) {
        setShouldCache(cacheEnabled);
    }

    /**
     * Shows the cached copy while the network loads, as setCacheable does.
     */
    public final void setShowLoading(boolean showLoading) {
        setShouldCache(showLoading);
    }

    /**
     * A forced request skips the cache and goes to the network alone.
     */
    public final void setForceNetwork(boolean forceNetwork) {
        // This is the inverse of the other setters: true turns caching off and false turns it on.
        setShouldCache(!forceNetwork);
    }


    /**
     * Builds key=value& pairs and skips entries whose key or value is null or empty, so the result
     * keeps a trailing '&'. For example, {q="a b", page=""} gives "q=a+b&". Pair order follows the
     * map's iteration order.
     */
    private static String encodeParams(Map<String, String> params, String paramsEncoding) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();

        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    stringBuilder.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    stringBuilder.append('=');
                    stringBuilder.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                    stringBuilder.append('&');
                }
            }
            return stringBuilder.toString();
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    /**
     * If getMethod() equals Method.POST or there are no params, the base value is returned as is.
     * Otherwise the UTF-8 encoded params are appended, after a '?' added only when none ends the
     * value.
     */
    @Override
    public final String getUrl() {
        // For example, a GET to "/feed" with {page=2} becomes "/feed?page=2&", while a POST keeps
        // the bare URL and sends the params in the body.
        if (getMethod() == Method.POST || params == null || params.isEmpty()) {
            return super.getUrl();
        }
        String url = super.getUrl();

        if (url.endsWith("?")) {
            return url + encodeParams(params, "UTF-8");
        }
        return super.getUrl() + "?" + encodeParams(params, "UTF-8");
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Only the full constructor can pass null here; the shortcut constructors always supply a
        // new map.
        if (headers != null) {
            return headers;
        }
        return super.getHeaders();
    }

    @Override
    public final byte[] getBody() throws AuthFailureError {
        return super.getBody();
    }

    @Override
    protected final Map<String, String> getParams() {
        // For POST, Volley form-encodes this map into the body; GET requests carry the same map
        // through getUrl instead.
        return params;
    }

    @Override
    protected final void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String json = new String(networkResponse.data, "UTF-8");
            LogUtil.debug(json);
            // An empty body makes Gson return null, which is reported as a ParseError rather than
            // as a null success.
            T parsed = new Gson().fromJson(json, responseType);
            if (parsed == null) {
                return Response.error(new ParseError());
            }

            boolean isCached = shouldCache();
            Cache.Entry cacheEntry = null;
            // Runs only after a successful parse, so each accepted reply overwrites the stored
            // token, and passes null when the Token header is absent.
            AccountPrefs.getInstance().setToken(networkResponse.headers.get("Token"));

            if (isCached) {
                // parseCacheHeaders returns null for no-cache or no-store replies; a blank entry
                // is made in that case so the reply can still be stored.
                cacheEntry = CacheHeaderParser.parseCacheHeaders(networkResponse);
                if (cacheEntry == null)
                    cacheEntry = new Cache.Entry();

                // With softTtl 0 and ttl at Long.MAX_VALUE, Volley's refreshNeeded is always true
                // and isExpired always false for this entry.
                cacheEntry.softTtl = 0L;
                cacheEntry.ttl = Long.MAX_VALUE;
            } else {
                cacheEntry = CacheHeaderParser.parseCacheHeaders(networkResponse);
            }

            return Response.success(parsed, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            // Any other failure, such as a bad cast or missing data, also becomes a ParseError and
            // reaches the error listener.
            return Response.error(new ParseError(e));
        }
    }
}
