/*
 * Success listener for a single-field update. On response code 1 it hands the callback the value
 * that was submitted, captured at construction, rather than anything from the reply.
 */
package com.sysanor.main.ui.my.profile;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;

final class UpdateInfoResponseListener implements Response.Listener {
    final ApiCallback callback;
    final String value;

    UpdateInfoResponseListener(ApiCallback callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void onResponse(Object result) {
        BaseResponse resp = (BaseResponse) result;
        if (resp.getCode() == 1) {
            callback.onSuccess(value);
        }
    }
}
