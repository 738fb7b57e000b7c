/*
 * Turns any Volley error of a NetworkHelp request, including GsonRequest parse failures, into
 * onFailure with a fixed network-error message and the request type.
 */
package com.sysanor.main.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RequestErrorListener implements Response.ErrorListener {

    final NetworkCallback callback;
    final NetworkHelp.TYPE type;

    RequestErrorListener(NetworkCallback callback, NetworkHelp.TYPE type){
        this.callback = callback;
        this.type = type;
    }
    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onFailure("网络错误，请稍后重试", type);
    }
}
