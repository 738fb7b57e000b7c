/*
 * Volley error callback for the friends list request. It hides the progress indicator that
 * FriendsFragment showed before sending, then logs the error message.
 */
package com.sysanor.main.profile.friends;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.LogUtil;

final class FriendsErrorListener implements Response.ErrorListener {

	/**
	 * Package-private reference back to the fragment, used only to dismiss its progress indicator.
	 */
	final FriendsFragment fragment;

	FriendsErrorListener(FriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (error != null) {
			fragment.dismissProgress();
		}

		LogUtil.logError(error.getMessage());
	}
}
