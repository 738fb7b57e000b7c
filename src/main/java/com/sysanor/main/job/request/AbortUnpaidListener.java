/*
 * Routes a parsed abort-unpaid response to the callback field. Data on success goes to onSuccess,
 * success without data reports -3 with an empty message, and a server failure reports -5 with the
 * message. Every branch checks the callback for null and shows no toast, so with no callback the
 * response leaves no trace.
 */
package com.sysanor.main.job.request;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelAbortUnpaid;

final class AbortUnpaidListener implements Response.Listener {

    final ApiCallback callback = null;

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object o) {
        BaseResponse<ModelAbortUnpaid> response = (BaseResponse<ModelAbortUnpaid>) o;
        if (response.isSuccess()) {
            if (response.getData() != null) {
                ModelAbortUnpaid data = response.getData();
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } else {
                if (callback != null) {
                    callback.onError(-3, "");
                }
            }
        } else {
            if (callback != null) {
                callback.onError(-5, String.valueOf(response.getMessage()));
            }
        }
    }
}
