/*
 * Forwards a click on the search button to SearchResultFragment.triggerSearch, which runs the
 * fragment's search.
 */
package com.sysanor.main.ui.search;

import android.view.View;
import android.view.View.OnClickListener;

final class ResultSearchClickListener implements OnClickListener {
    final SearchResultFragment outer;

    ResultSearchClickListener(SearchResultFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        SearchResultFragment.triggerSearch(outer);
    }
}
