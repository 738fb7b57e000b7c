/*
 * Volley error listener for UserPicsFragment that ignores the error's details and always shows one
 * fixed network-unstable toast, changing no state.
 */
package com.sysanor.main.ui.others.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.util.ToastUtil;

final class LikeErrorListener implements Response.ErrorListener {

	final UserPicsFragment owner;

	LikeErrorListener(UserPicsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		ToastUtil.show("网络不稳定,请重试");
	}
}
