/*
 * Splits on the response code. Only 1 counts as success and forwards getData as it is, null
 * included; every other code goes to onError as the error code along with the server message.
 */
package com.sysanor.main.job.request;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;

final class CodeResponseListenerAlt implements Response.Listener {


    final ApiCallback callback;

    CodeResponseListenerAlt(ApiCallback callback) {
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
