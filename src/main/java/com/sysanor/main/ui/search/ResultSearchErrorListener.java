package com.sysanor.main.ui.search;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.LogUtil;

/**
 * Logs the Volley error message and changes no view.
 */
final class ResultSearchErrorListener implements Response.ErrorListener {

	final SearchResultFragment fragment;

	ResultSearchErrorListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		LogUtil.log(error.getMessage());
	}
}
