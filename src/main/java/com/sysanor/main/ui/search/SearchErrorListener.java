/*
 * Volley error callback for the people search; it ignores the error details and lets the
 * fragment's handleSearchError react.
 */
package com.sysanor.main.ui.search;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 *         搜索失败的监听
 */
final class SearchErrorListener implements Response.ErrorListener {

	final PeopleSearchFragment owner;

	SearchErrorListener(PeopleSearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		PeopleSearchFragment.handleSearchError(owner);
	}
}
