package com.sysanor.main.job;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ResponseDelivery;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.android.volley.ExecutorDelivery;
import com.sysanor.main.api.VolleyQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper: the app's Volley queue answered from the replies a test sets per path; every
 * request is recorded. Paths without a reply fail as if the network were down.
 */
public final class JobServer implements com.android.volley.Network {

    private final List<String> urls = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> replies = new LinkedHashMap<String, String>();
    private final AtomicInteger delivered = new AtomicInteger();

    public static JobServer install() {
        final JobServer server = new JobServer();
        final ExecutorDelivery delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
        VolleyQueue.queue = new RequestQueue(new NoCache(), server, 1, new ResponseDelivery() {
            @Override
            public void postResponse(Request<?> request, Response<?> response) {
                delivery.postResponse(request, response);
                server.delivered.incrementAndGet();
            }

            @Override
            public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
                delivery.postResponse(request, response, runnable);
                server.delivered.incrementAndGet();
            }

            @Override
            public void postError(Request<?> request, VolleyError error) {
                delivery.postError(request, error);
                server.delivered.incrementAndGet();
            }
        });
        VolleyQueue.queue.start();
        return server;
    }

    public void reply(String path, String json) {
        synchronized (replies) {
            replies.put(path, json);
        }
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        String body;
        try {
            byte[] bytes = request.getBody();
            body = bytes == null ? "" : new String(bytes, "UTF-8");
        } catch (Exception e) {
            body = "";
        }
        String url = request.getUrl();
        String json = null;
        synchronized (replies) {
            for (Map.Entry<String, String> entry : replies.entrySet()) {
                if (url.contains(entry.getKey())) {
                    json = entry.getValue();
                }
            }
        }
        synchronized (urls) {
            bodies.add(body);
            urls.add(url);
        }
        if (json == null) {
            throw new NoConnectionError();
        }
        try {
            return new NetworkResponse(200, json.getBytes("UTF-8"), new HashMap<String, String>(), false);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new NoConnectionError(e);
        }
    }

    /**
     * Runs the main looper until every request sent so far has been answered and delivered.
     */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            int sent = urls.size();
            if (delivered.get() >= sent) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The last request whose URL holds the path, or null.
     */
    public String last(String path) {
        int i = lastIndex(path);
        return i < 0 ? null : urls.get(i);
    }

    /**
     * The form body of that request.
     */
    public String body(String path) {
        int i = lastIndex(path);
        return i < 0 ? null : bodies.get(i);
    }

    public int count(String path) {
        int n = 0;
        synchronized (urls) {
            for (String url : urls) {
                if (url.contains(path)) {
                    n++;
                }
            }
        }
        return n;
    }

    private int lastIndex(String path) {
        synchronized (urls) {
            for (int i = urls.size() - 1; i >= 0; i--) {
                if (urls.get(i).contains(path)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
