package com.sysanor.main.ui.my.info;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MyPageErrorListener implements
		Response.ErrorListener {

	final MyFragment fragment;
	
	final boolean showError;

	MyPageErrorListener(MyFragment f, boolean showError) {
		fragment = f;
		this.showError = showError;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (showError) {
			fragment.dismissProgress();
		}
	}
}
