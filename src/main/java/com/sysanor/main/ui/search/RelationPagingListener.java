/*
 * Maps pull-to-refresh to requestUsers with "n" and load-more to requestUsers with "p", both using
 * the activity's current keyword.
 */
package com.sysanor.main.ui.search;

import com.seldeno.lib.widget.RefreshListener;

final class RelationPagingListener implements RefreshListener {
    final RelationshipSearchActivity outer;

    RelationPagingListener(RelationshipSearchActivity outer) {
        this.outer = outer;
    }

    @Override
    public final void onRefresh() {
        outer.requestUsers("n", outer.keyword);
    }

    @Override
    public final void onLoadMore() {
        outer.requestUsers("p", outer.keyword);
    }
}
