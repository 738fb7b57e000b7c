/*
 * Volley error listener for UserProfileFragment that only logs the error's message, skipping a
 * null error, and gives no on-screen feedback.
 */
package com.sysanor.main.ui.others.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.LogUtil;

final class LogErrorListener implements Response.ErrorListener {

	final UserProfileFragment owner;

	LogErrorListener(UserProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (null != error)
			LogUtil.error(error.getMessage());
	}

}
