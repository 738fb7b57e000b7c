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
        outer.requestSearch();
    }

    @Override
    public final void onLoadMore() {
        outer.loadMore();
    }
}
