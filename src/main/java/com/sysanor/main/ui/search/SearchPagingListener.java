package com.sysanor.main.ui.search;

import com.seldeno.lib.widget.RefreshListener;

/**
 * Routes the list's refresh and load-more callbacks to the fragment's search methods.
 */
final class SearchPagingListener implements RefreshListener {
    final SearchResultFragment outer;

    SearchPagingListener(SearchResultFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onRefresh() {
        // A refresh asks for the first page again, whose answer replaces the rows.
        outer.page = 1;
        outer.requestSearch();
    }

    @Override
    public final void onLoadMore() {
        outer.loadMore();
    }
}
