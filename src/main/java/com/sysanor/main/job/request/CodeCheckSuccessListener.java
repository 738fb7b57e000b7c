package com.sysanor.main.job.request;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;

/**
 * Used by rejectScard. Only reply code 1 counts as success, and the raw data map goes to
 * onSuccess. Any other code is passed on with the server message.
 */
final class CodeCheckSuccessListener implements Response.Listener {
    final ApiCallback callback;

    CodeCheckSuccessListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        BaseResponse tResponse = (BaseResponse) response;
        // 返回码为1表示成功
        if (tResponse.getCode() == 1) {
            if (callback != null) {
                callback.onSuccess(tResponse.getData());
            }
        } else {
            callback.onError(tResponse.getCode(), tResponse.getMessage());
        }
    }
}
