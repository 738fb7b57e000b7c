/*
 * Holds the one app-wide Volley queue, which is built from the application context when the class
 * first loads, and adds or cancels requests by tag.
 */
package com.sysanor.main.api;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sysanor.main.App;

public final class VolleyQueue {
    public static RequestQueue queue;

    static {
        queue = Volley.newRequestQueue(App.getAppContext());
    }


    public static  void add(Request<?> request, Object tag) {
        // A null tag leaves the request untagged, so cancel cannot reach it.
        if (tag != null) {
            request.setTag(tag);
        }
            queue.add(request);
    }
    public static void cancel(Object tag) {
        queue.cancelAll(tag);
    }
}
