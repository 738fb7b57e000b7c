/*
 * Turns a Volley failure of the has-home request into ApiCallback.onError with code -1 and the
 * cause's message, or the literal "volleyError" when there is no cause. A null callback drops it.
 */
package com.sysanor.main.ui.individual;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.api.ApiCallback;

final class HasHomeErrorListener implements Response.ErrorListener {

    final ApiCallback callback;

    HasHomeErrorListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (callback != null) {
            callback.onError(-1, volleyError.getCause() == null ? "volleyError" : volleyError.getCause().getMessage());
        }
    }
}
