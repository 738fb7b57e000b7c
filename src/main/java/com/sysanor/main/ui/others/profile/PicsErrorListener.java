/*
 * Volley error listener for UserPicsFragment's picture request: it dismisses the progress
 * indicator when an error is passed and always shows a fixed network-unstable toast.
 */
package com.sysanor.main.ui.others.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.util.ToastUtil;

final class PicsErrorListener implements Response.ErrorListener {

	final UserPicsFragment owner;

	PicsErrorListener(UserPicsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (null != error)
			owner.dismissProgress();
		ToastUtil.show("网络不稳定...");
	}
}
