/*
 * Volley error listener for the feed detail request. Every VolleyError, whatever its cause, goes
 * to the activity's showLoadFailed.
 */
package com.sysanor.main.ui.rss;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FeedDetailErrorListener implements Response.ErrorListener {
	FeedDetailErrorListener(ActivityFeedDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		ActivityFeedDetail.showLoadFailed(this.activity);
	}

	final ActivityFeedDetail activity;
}
