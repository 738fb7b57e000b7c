/*
 * When a search request fails, stops the list's refresh and load-more indicators so it does not
 * stay in a loading state; the current items are kept.
 */
package com.sysanor.main.ui.plugin.company;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SearchErrorListener implements Response.ErrorListener {
	final SelectCompanyActivity activity;

	SearchErrorListener(SelectCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.listView.completeRefresh(null);
		activity.listView.finishLoadMore();
	}
}
