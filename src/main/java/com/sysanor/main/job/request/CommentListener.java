/*
 * Routes a parsed comment response. Success with data goes to onSuccess, success with null data
 * reports -3 with an empty message, and a server failure reports -5 with the message. With no
 * callback the last two cases become toasts, the empty case using a string resource resolved
 * through the stored context.
 */
package com.sysanor.main.job.request;

import android.content.Context;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

final class CommentListener implements Response.Listener {

    final ApiCallback callback;
    final Context context;

    CommentListener(ApiCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }


    @Override
    public void onResponse(Object o) {
        BaseResponse response = (BaseResponse) o;
        // Logs the whole response before branching, so every outcome, failures included, is
        // recorded.
        LogUtil.log(response.toString());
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
