/*
 * Volley error listener for UserProfileFragment's page request: when an error is passed it
 * dismisses the fragment's progress indicator, then logs the error message.
 */
package com.sysanor.main.ui.others.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.LogUtil;

final class MyPageErrorListener implements Response.ErrorListener {

	final UserProfileFragment owner;

	MyPageErrorListener(UserProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {

		if (null != error)
			owner.dismissProgress();

		LogUtil.error(error.getMessage());
	}
}
