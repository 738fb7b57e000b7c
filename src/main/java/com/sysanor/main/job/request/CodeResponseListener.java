/*
 * Treats a server code of exactly 1 as success and hands the raw data, even null, to onSuccess.
 * Any other code, for example 0 or -5, is passed unchanged to onError with the server message.
 */
package com.sysanor.main.job.request;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;

final class CodeResponseListener implements Response.Listener {

    final ApiCallback callback;

    CodeResponseListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        BaseResponse response = (BaseResponse) o;
        if (response.getCode() == 1) {
            if (callback != null) {
                callback.onSuccess(response.getData());
            }
        } else {
            callback.onError(response.getCode(), response.getMessage());
        }
    }
}
