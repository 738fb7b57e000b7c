/*
 * Volley success listener for getWxPayParams that hands the ModelWXPayReq itself to the callback,
 * not wrapped in a Bundle. Missing data gives code -3, a refused request gives code -5 with the
 * server message, and without a callback these become toasts.
 */
package com.sysanor.main.job.request;

import android.content.Context;

import com.android.volley.Response;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelWXPayReq;
import com.sysanor.main.util.ToastUtil;

final class WxPaySuccessListener implements Response.Listener {
    final ApiCallback callback;
    final Context context;

    WxPaySuccessListener(ApiCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onResponse(Object response) {
        BaseResponse<ModelWXPayReq> response1 = (BaseResponse<ModelWXPayReq>) response;
        if (response1.isSuccess()) {
            // On success with data but no callback, the result is dropped.
            if (response1.getData() != null) {
                ModelWXPayReq payreq = response1.getData();
                if (callback != null) {
                    callback.onSuccess(payreq);
                }
            } else {
                if (callback != null) {
                    callback.onError(-3, "");
                } else {
                    ToastUtil.show(context.getString(R.string.fail_to_new_staus_try_again));
                }
            }
        } else {
            // String.valueOf turns a null server message into the text "null".
            if (callback != null) {
                callback.onError(-5, String.valueOf(response1.getMessage()));
            } else {
                ToastUtil.show(response1.getMessage());
            }
        }
    }
}
