/*
 * Volley error handler for the my-page request. It only hides MyFragment's progress, and only when
 * it was built with showLoading true.
 */
package com.sysanor.main.ui.my.info;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MyPageErrorListener implements
		Response.ErrorListener {

	final MyFragment fragment;
	
	final boolean showLoading;

	MyPageErrorListener(MyFragment f, boolean showLoading) {
		fragment = f;
		this.showLoading = showLoading;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (showLoading) {
			fragment.dismissProgress();
		}
	}
}
