/*
 * When a relationship search fails, this shows the empty hint and then calls finishLoad with the
 * keyword captured when the request was built. That keyword may differ from the activity's current
 * one.
 */
package com.sysanor.main.ui.search;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RelationSearchErrorListener implements Response.ErrorListener {
    final RelationshipSearchActivity outer;
    final String keyword;

    RelationSearchErrorListener(RelationshipSearchActivity outer, String keyword) {
        this.outer = outer;
        this.keyword = keyword;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        RelationshipSearchActivity.showEmptyHint(outer);
        outer.finishLoad(keyword);
    }
}
