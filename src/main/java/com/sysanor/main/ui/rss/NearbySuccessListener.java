/*
 * Applies a nearby-page response to the fragment: it ends the loading indicators, replaces or
 * appends list items, and advances the paging state.
 */
package com.sysanor.main.ui.rss;

import com.android.volley.Response;
import com.seldeno.lib.util.CollectionUtils;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelNearby;

/*
 * HTTP get success listener
 */
final class NearbySuccessListener implements Response.Listener<BaseResponse<ModelNearby>> {

    private final DiscoverNearbyFragment fragment;

    NearbySuccessListener(DiscoverNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(BaseResponse<ModelNearby> response) {
        LogUtil.debug(response.toString());
        LogUtil.debug("-----------successForGetNearby");

        // This runs before currentPage is incremented, so a first-page result still ends the
        // pull-to-refresh header.
        fragment.onLeave();
        if (response.getCode() == 1) {
            // A refresh, or a load issued while currentPage was 1, replaces the list.
            if (!fragment.loadingMore) {
                fragment.nearbyAdapter.clear();
                fragment.currentPage = 1;
            }

            fragment.nearbyAdapter.addItems(response.getData().getNearby());
            // Only a full page keeps load-more enabled: with pageSize 10, ten items enable it and
            // seven disable it.
            if (!CollectionUtils.isEmpty(response.getData().getNearby())
                    && response.getData().getNearby().size() >= fragment.pageSize) {
                fragment.nearbyListView.setLoadMoreEnabled(true);
            } else {
                fragment.nearbyListView.setLoadMoreEnabled(false);
            }

            fragment.nearbyAdapter.notifyDataSetChanged();
            fragment.currentPage++;
            fragment.canLoadMore = true;
        } else {
            // Any code other than 1 shows the server's message and reopens load-more without
            // advancing the page.
            fragment.showError(response.getMessage());
        }
    }

}
