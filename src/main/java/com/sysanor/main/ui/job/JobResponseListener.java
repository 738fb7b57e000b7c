/*
 * Receives a successful Volley response, which must be a BaseResponse. It logs the response at
 * debug level and passes it, with the activity, to JobFilterSearchActivity.handleJobResponse.
 */
package com.sysanor.main.ui.job;

import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;

final class JobResponseListener implements com.android.volley.Response.Listener
{
	final JobFilterSearchActivity activity;
	
	JobResponseListener(final JobFilterSearchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(final Object result)
	{
		final BaseResponse response = (BaseResponse) result;
		LogUtil.debug(response.toString());
		JobFilterSearchActivity.handleJobResponse(this.activity, response);
	}
	
}
