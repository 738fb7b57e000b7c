/*
 * Converts a job-detail response for the callback. Success whose data holds a job is wrapped in a
 * Bundle under "jobDetail". Success without data, or data without a job, gives onSuccess(null)
 * rather than an error. A server failure reports -5 with the message, or becomes a toast when no
 * callback is set.
 */
package com.sysanor.main.job.request;

import android.os.Bundle;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelJobDetail;
import com.sysanor.main.util.ToastUtil;

final class JobDetailListener implements Response.Listener {

    final ApiCallback callback;

    JobDetailListener(ApiCallback callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object o) {
        BaseResponse<ModelJobDetail> response = (BaseResponse<ModelJobDetail>) o;
        if (response.isSuccess()) {
            if (response.getData() != null) {
                ModelJobDetail data = response.getData();
                if (callback != null) {
                    // The whole ModelJobDetail travels through putSerializable, so callers read it
                    // back from the "jobDetail" key.
                    if (data != null && data.getJob() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("jobDetail", data);
                        callback.onSuccess(bundle);
                    } else {
                        callback.onSuccess(null);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onSuccess(null);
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
