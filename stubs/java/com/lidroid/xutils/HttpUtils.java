/*
 * Unlike xUtils 2, whose HttpUtils runs requests through Apache HttpClient and returns an
 * HttpHandler that can cancel them, send here returns nothing, so a sent request can't be stopped.
 * The callback gets only onSuccess or onFailure, never onStart, onLoading or onCancelled.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for xUtils 2's HttpUtils (no registry serves xUtils): sends the request through
 * HttpURLConnection on a worker thread and calls the callback on the main thread. A GET carries
 * the body parameters in its query string; a POST sends them as a form, or as multipart when
 * files are among them. The response body is read as UTF-8 text.
 */
public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private int timeout = 15000;
    private long cacheExpiry = 60000;

    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /** 0 sends the request past any response cache. */
    public HttpUtils configCurrentHttpCacheExpiry(long cacheExpiry) {
        this.cacheExpiry = cacheExpiry;
        return this;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        EXECUTOR.execute(new Request<T>(method, url, params == null ? new RequestParams() : params, callBack,
                timeout, cacheExpiry > 0));
    }

    private static final class Request<T> implements Runnable {
        private final HttpRequest.HttpMethod method;
        private final String url;
        private final RequestParams params;
        private final RequestCallBack<T> callBack;
        private final int timeout;
        private final boolean useCaches;

        Request(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack,
                int timeout, boolean useCaches) {
            this.method = method;
            this.url = url;
            this.params = params;
            this.callBack = callBack;
            this.timeout = timeout;
            this.useCaches = useCaches;
        }

        @Override
        public void run() {
            Handler main = new Handler(Looper.getMainLooper());
            HttpURLConnection conn = null;
            try {
                String target = url;
                if (method == HttpRequest.HttpMethod.GET && params.hasBody()) {
                    target += (url.indexOf('?') < 0 ? "?" : "&") + params.queryString();
                }
                conn = (HttpURLConnection) new URL(target).openConnection();
                conn.setRequestMethod(method.name());
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                conn.setUseCaches(useCaches);
                for (String[] header : params.headers()) {
                    if (header[1] != null) {
                        conn.addRequestProperty(header[0], header[1]);
                    }
                }
                if (method != HttpRequest.HttpMethod.GET) {
                    HttpEntity entity = params.entity();
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
                    OutputStream out = conn.getOutputStream();
                    entity.writeTo(out);
                    out.close();
                }
                int code = conn.getResponseCode();
                if (code >= 300) {
                    main.post(new Failure(callBack, new HttpException(code + " " + conn.getResponseMessage()),
                            conn.getResponseMessage()));
                    return;
                }
                @SuppressWarnings("unchecked")
                T text = (T) read(conn.getInputStream());
                main.post(new Success<T>(callBack, new ResponseInfo<T>(text)));
            } catch (IOException e) {
                main.post(new Failure(callBack, new HttpException(e), e.getMessage()));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        }
    }

    private static final class Success<T> implements Runnable {
        private final RequestCallBack<T> callBack;
        private final ResponseInfo<T> info;

        Success(RequestCallBack<T> callBack, ResponseInfo<T> info) {
            this.callBack = callBack;
            this.info = info;
        }

        @Override
        public void run() {
            callBack.onSuccess(info);
        }
    }

    private static final class Failure implements Runnable {
        private final RequestCallBack<?> callBack;
        private final HttpException error;
        private final String message;

        Failure(RequestCallBack<?> callBack, HttpException error, String message) {
            this.callBack = callBack;
            this.error = error;
            this.message = message;
        }

        @Override
        public void run() {
            callBack.onFailure(error, message);
        }
    }
}
