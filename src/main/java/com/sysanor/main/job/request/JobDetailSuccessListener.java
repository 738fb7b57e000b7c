/*
 * Volley success listener for the orders request: a successful reply with data reaches the
 * callback as a Bundle holding the ModelJobDetail under "jobDetail", while other outcomes become
 * error codes or toasts.
 */
package com.sysanor.main.job.request;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Response;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelJobDetail;
import com.sysanor.main.util.ToastUtil;

final class JobDetailSuccessListener implements Response.Listener {
    final ApiCallback callback;
    final Context context;

    JobDetailSuccessListener(ApiCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast relies on the request having been built with JobDetailTypeToken.
        BaseResponse<ModelJobDetail> response1 = (BaseResponse<ModelJobDetail>) response;
        if (response1.isSuccess()) {
            // A success flag with null data is treated as failure, code -3 with an empty message.
            if (response1.getData() != null) {
                ModelJobDetail jobDetail = response1.getData();
                if (callback != null) {
                    Bundle object = new Bundle();
                    object.putSerializable("jobDetail", jobDetail);
                    callback.onSuccess(object);
                }
            } else {
                if (callback != null) {
                    callback.onError(-3, "");
                } else {
                    ToastUtil.show(context.getString(R.string.fail_to_new_staus_try_again));
                }
            }
        } else {
            // A refused request passes the server message with code -5; String.valueOf turns a
            // null message into the text "null".
            if (callback != null) {
                callback.onError(-5, String.valueOf(response1.getMessage()));
            } else {
                ToastUtil.show(response1.getMessage());
            }
        }

    }
}
