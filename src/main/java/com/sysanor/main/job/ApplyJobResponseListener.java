package com.sysanor.main.job;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;

/**
 * Casts the raw response to BaseResponse, logs it, and hands it to handleJobsResponse.
 */
final class ApplyJobResponseListener implements Response.Listener {
    final ApplyJobAssistantActivity activity;

    ApplyJobResponseListener(ApplyJobAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        BaseResponse response = (BaseResponse) result;
        LogUtil.log(response.toString());
        ApplyJobAssistantActivity.handleJobsResponse(this.activity, response);
    }
}
