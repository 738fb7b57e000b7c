/*
 * Receives a network response, casts it to BaseResponse, logs its text form and hands it to the
 * activity's displayRequests.
 */
package com.sysanor.main.job;

import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;

// 请求回调
final class RecruitAssistantResponseListener implements com.android.volley.Response.Listener {

	final RecruitAssistantActivity activity;

	RecruitAssistantResponseListener(RecruitAssistantActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object result) {
		// The request must deliver a BaseResponse, or this cast throws.
		BaseResponse response = (BaseResponse) result;
		LogUtil.log(response.toString());
		activity.displayRequests(response);
	}

}
