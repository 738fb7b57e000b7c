/*
 * Passes code -1 to onError with the message of the Volley error's cause. When there is no cause,
 * the literal "volleyError" is sent; a null callback makes it a no-op.
 */
package com.sysanor.main.job.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.api.ApiCallback;

final class CauseMessageErrorListener implements Response.ErrorListener {

    final ApiCallback callback;

    CauseMessageErrorListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (callback != null) {
            callback.onError(-1, volleyError.getCause() == null ? "volleyError" : volleyError.getCause().getMessage());
        }
    }
}
