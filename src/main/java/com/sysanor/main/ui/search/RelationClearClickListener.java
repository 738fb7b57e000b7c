/*
 * Empties the search field of RelationshipSearchActivity when its clear button is clicked.
 */
package com.sysanor.main.ui.search;

import android.view.View;
import android.view.View.OnClickListener;

final class RelationClearClickListener implements OnClickListener {

    final RelationshipSearchActivity outer;

    RelationClearClickListener(RelationshipSearchActivity outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        outer.searchInput.setText("");
    }
}
