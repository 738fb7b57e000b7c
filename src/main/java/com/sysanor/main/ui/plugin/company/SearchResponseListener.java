/*
 * Replaces the list contents with each search response: the adapter's items are cleared, the new
 * list is appended, and the refresh and load-more indicators are stopped.
 */
package com.sysanor.main.ui.plugin.company;

import com.android.volley.Response;
import com.sysanor.main.model.SearchCompany;

import java.util.List;

final class SearchResponseListener implements Response.Listener {
	final SelectCompanyActivity activity;

	SearchResponseListener(SelectCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response) {
		List<SearchCompany> list = (List<SearchCompany>) response;
		// Clearing first means the list shows only the latest response rather than adding it to
		// earlier results.
		activity.adapter.getItems().clear();
		activity.adapter.addItems(list);
		activity.listView.completeRefresh(null);
		activity.listView.finishLoadMore();
	}
}
