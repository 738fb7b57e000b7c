/*
 * Unpacks a parsed ad-ticker response and routes it. Success with data goes to onSuccess, success
 * without data reports -3 with an empty message, and a server-reported failure reports -5 with its
 * message. With no callback, the empty and failure cases show a toast instead, and the stored
 * context resolves the string resource.
 */
package com.sysanor.main.job.request;

import android.content.Context;

import com.android.volley.Response;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelADTickers;
import com.sysanor.main.util.ToastUtil;

final class ADTickersListener implements Response.Listener {

    final ApiCallback callback;
    final Context context;

    ADTickersListener(ApiCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object o) {
        // The object must be a BaseResponse; any other type throws ClassCastException here.
        BaseResponse<ModelADTickers> response = (BaseResponse<ModelADTickers>) o;
        if (response.isSuccess()) {
            if (response.getData() != null) {
                ModelADTickers data = response.getData();
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } else {
                if (callback != null) {
                    callback.onError(-3, "");
                } else {
                    ToastUtil.show(context.getString(R.string.error_response));
                }
            }
        } else {
            if (callback != null) {
                // String.valueOf turns a null server message into the text "null" rather than
                // passing null on.
                callback.onError(-5, String.valueOf(response.getMessage()));
            } else {
                ToastUtil.show(response.getMessage());
            }
        }
    }
}
