/*
 * Empties SearchResultFragment's search field when its clear button is clicked.
 */
package com.sysanor.main.ui.search;

import android.view.View;
import android.view.View.OnClickListener;

final class ResultClearClickListener implements OnClickListener {

    final SearchResultFragment outer;

    ResultClearClickListener(SearchResultFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        outer.searchInput.setText("");
    }
}
