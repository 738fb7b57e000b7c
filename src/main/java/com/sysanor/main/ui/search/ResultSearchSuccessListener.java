/*
 * Casts each successful Volley response to BaseResponse and hands it to
 * SearchResultFragment.handleSearchResponse, which decides what the response means for the list.
 */
package com.sysanor.main.ui.search;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;

final class ResultSearchSuccessListener implements Response.Listener {
    final SearchResultFragment outer;

    ResultSearchSuccessListener(SearchResultFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onResponse(Object obj) {
        BaseResponse model = (BaseResponse) obj;
        SearchResultFragment.handleSearchResponse(outer, model);
    }
}
