/*
 * Volley error listener for single job detail loading: with a callback it reports code -2 and the
 * error's message, otherwise it shows the slow-network toast.
 */
package com.sysanor.main.job.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ToastUtil;

final class SingleJobDetailErrorListener implements Response.ErrorListener {

    final ApiCallback callback;

    SingleJobDetailErrorListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.onError(-2, error.getMessage());
        } else {
            ToastUtil.show(R.string.error_network_slow);
        }
    }
}
