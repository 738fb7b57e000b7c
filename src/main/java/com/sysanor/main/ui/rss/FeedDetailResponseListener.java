/*
 * Volley success listener for the feed detail request. The raw response is cast to BaseResponse,
 * logged at debug level and passed to the activity's onStatusLoaded.
 */
package com.sysanor.main.ui.rss;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;

final class FeedDetailResponseListener implements Response.Listener {
	FeedDetailResponseListener(ActivityFeedDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object obj) {
		BaseResponse response = (BaseResponse)obj;
		LogUtil.debug(response.toString());
		ActivityFeedDetail.onStatusLoaded(this.activity, response);
	}

	final ActivityFeedDetail activity;
}
