/*
 * Forwards a Volley failure as onError with code -2 and the error message, only when the callback
 * field is non-null; otherwise nothing happens.
 */
package com.sysanor.main.job.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.api.ApiCallback;

final class AbortUnpaidErrorListener implements Response.ErrorListener {

    final ApiCallback callback = null;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (callback != null) {
            callback.onError(-2, volleyError.getMessage());
        }
    }
}
