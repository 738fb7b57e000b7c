/*
 * Volley success listener used by rejectScard: a successful code passes the response data to the
 * callback, and any other code goes to onError with the server's code and message.
 */
package com.sysanor.main.job.request;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;

final class CodeCheckSuccessListener implements Response.Listener {
    final ApiCallback callback;

    CodeCheckSuccessListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object result) {
        BaseResponse response = (BaseResponse) result;
        // 返回码为1表示成功
        if (response.getCode() == 1) {
            // Without a callback a successful result is simply ignored.
            if (callback != null) {
                callback.onSuccess(response.getData());
            }
        } else {
            callback.onError(response.getCode(), response.getMessage());
        }
    }
}
