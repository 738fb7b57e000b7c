package com.sysanor.main.ui.search;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.R;

/**
 * Logs the Volley error message, ends the progress and list indicators and shows the failure.
 */
final class ResultSearchErrorListener implements Response.ErrorListener {

	final SearchResultFragment fragment;

	ResultSearchErrorListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		LogUtil.log(error.getMessage());
		fragment.showError(fragment.getString(R.string.load_server_failure));
	}
}
