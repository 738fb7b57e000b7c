/*
 * Passes a successful relationship search response, with the keyword captured at request time, to
 * showResults. A failed response skips showResults, but finishLoad runs in both cases.
 */
package com.sysanor.main.ui.search;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;

final class RelationSearchSuccessListener implements Response.Listener {
    final RelationshipSearchActivity outer;
    final String keyword;

    RelationSearchSuccessListener(RelationshipSearchActivity outer, String keyword) {
        this.outer = outer;
        this.keyword = keyword;
    }

    @Override
    public final void onResponse(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.isSuccess()) {
            RelationshipSearchActivity.showResults(outer, keyword, baseResponse);
        }
        outer.finishLoad(keyword);
    }
}
