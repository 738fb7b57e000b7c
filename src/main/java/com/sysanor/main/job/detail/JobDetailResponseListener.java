/*
 * Volley success callback for a posted-jobs request: the response is cast to BaseResponse,
 * progress is dismissed, the response is logged and then passed to the fragment.
 */
package com.sysanor.main.job.detail;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;

final class JobDetailResponseListener implements Response.Listener<Object> {
    
    final MyPostedJobsFragment fragment;
    
    JobDetailResponseListener(MyPostedJobsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        
        BaseResponse baseResponse = (BaseResponse) response;
        fragment.dismissProgress();
        LogUtil.debug(baseResponse.toString());
        fragment.onPositionsResponse(baseResponse);
    }
}
