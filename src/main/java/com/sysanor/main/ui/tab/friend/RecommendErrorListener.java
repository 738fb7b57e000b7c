/*
 * On a failed recommended-friends request, hides InviteContactsFragment's progress and logs the
 * error message at debug level; no toast is shown.
 */
package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.LogUtil;

final class RecommendErrorListener implements Response.ErrorListener {
	final InviteContactsFragment owner;

	RecommendErrorListener(InviteContactsFragment owner) {
		this.owner = owner;
	}
	@Override
	public final void onErrorResponse(VolleyError error) {

		owner.dismissProgress();
		LogUtil.debug(error.getMessage());
	}
}
