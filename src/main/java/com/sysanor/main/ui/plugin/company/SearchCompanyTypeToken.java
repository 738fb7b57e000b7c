/*
 * Supplies the generic List<SearchCompany> type that GsonRequest needs to parse the search
 * results.
 */
package com.sysanor.main.ui.plugin.company;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.SearchCompany;

import java.util.List;

/**
 * Subclassing is how Gson's TypeToken keeps a generic type that erasure would otherwise lose.
 */
final class SearchCompanyTypeToken extends TypeToken<List<SearchCompany>> {
	final SelectCompanyActivity activity;

	SearchCompanyTypeToken(SelectCompanyActivity activity) {
		this.activity = activity;
	}
}
