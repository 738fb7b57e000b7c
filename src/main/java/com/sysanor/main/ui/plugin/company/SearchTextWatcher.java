/*
 * Sends an autocomplete search on every edit of the search box, with the whole current text as the
 * "keyword" parameter. The result goes to SearchResponseListener, or the failure to
 * SearchErrorListener.
 */
package com.sysanor.main.ui.plugin.company;

import android.text.Editable;

import com.seldeno.lib.SimpleTextWatcher;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;

import java.util.HashMap;

final class SearchTextWatcher extends SimpleTextWatcher {
	final SelectCompanyActivity activity;

	SearchTextWatcher(SelectCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", s.toString());

		// The TypeToken gives GsonRequest the List<SearchCompany> type, so SearchResponseListener
		// receives an already parsed list.
		GsonRequest request = new GsonRequest("http://api.jobsite.example/v1/zy/search/company/autocomplete.json", params, new SearchCompanyTypeToken(
				activity).getType(), new SearchResponseListener(activity), new SearchErrorListener(
				activity));

		VolleyQueue.add(request, activity);

	}

}
