/*
 * Volley success listener for loadJobDetail that turns a successful reply with data into a Bundle
 * holding the ModelJobDetail under "jobDetail". Its branches match JobDetailSuccessListener,
 * including codes -3 and -5 and the toast fallbacks.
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

final class SingleJobDetailSuccessListener implements Response.Listener {
    final ApiCallback callback;
    final Context context;

    SingleJobDetailSuccessListener(ApiCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onResponse(Object result) {
        // The cast holds because the request is built with SingleJobDetailTypeToken.
        BaseResponse<ModelJobDetail> response = (BaseResponse<ModelJobDetail>) result;
        if (response.isSuccess()) {
            if (response.getData() != null) {
                ModelJobDetail jobDetail = response.getData();
                if (callback != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("jobDetail", jobDetail);
                    callback.onSuccess(bundle);
                }
            } else {
                // A success flag with no data counts as failure, code -3 with an empty message.
                if (callback != null) {
                    callback.onError(-3, "");
                } else {
                    ToastUtil.show(context.getString(R.string.fail_to_new_staus_try_again));
                }
            }
        } else {
            // The server message goes through String.valueOf, so a null message arrives as "null".
            if (callback != null) {
                callback.onError(-5, String.valueOf(response.getMessage()));
            } else {
                ToastUtil.show(response.getMessage());
            }
        }
    }
}
