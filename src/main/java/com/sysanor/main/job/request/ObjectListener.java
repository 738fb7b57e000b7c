/*
 * Routes an untyped BaseResponse. Success with data goes to onSuccess, success with null data
 * gives -3 with an empty message, and a server failure gives -5 with the message. When no callback
 * is set, the last two cases show toasts, using the stored context to resolve the resource string.
 */
package com.sysanor.main.job.request;

import android.content.Context;

import com.android.volley.Response;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

final class ObjectListener implements Response.Listener {

    final ApiCallback callback;
    final Context context;

    ObjectListener(ApiCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object o) {
        BaseResponse<Object> response = (BaseResponse<Object>) o;
        if (response.isSuccess()) {
            if (response.getData() != null) {
                Object data = response.getData();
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
                callback.onError(-5, String.valueOf(response.getMessage()));
            } else {
                ToastUtil.show(response.getMessage());
            }
        }
    }
}
