/*
 * Reports a failed comment request. With a callback it sends code -2 and the Volley message;
 * without one it shows the load-failure toast.
 */
package com.sysanor.main.job.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ToastUtil;

final class CommentErrorListener implements Response.ErrorListener {
    final ApiCallback callback;

    CommentErrorListener(ApiCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (callback != null) {
            callback.onError(-2, volleyError.getMessage());
        } else {
            ToastUtil.show(R.string.load_server_failure);
        }
    }
}
