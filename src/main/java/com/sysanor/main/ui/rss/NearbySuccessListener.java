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

    private final DiscoverNearbyFragment fqpfra;

    NearbySuccessListener(DiscoverNearbyFragment fragment) {
        this.fqpfra = fragment;
    }

    @Override
    public final void onResponse(BaseResponse<ModelNearby> response) {
        LogUtil.debug(response.toString());
        LogUtil.debug("-----------successForGetNearby");

        fqpfra.onLeave();
        if (response.getCode() == 1) {
            if (!fqpfra.loadingMore) {
                fqpfra.nearbyAdapter.clear();
                fqpfra.currentPage = 1;
            }

            fqpfra.nearbyAdapter.addItems(response.getData().getNearby());
            if (!CollectionUtils.isEmpty(response.getData().getNearby())
                    && response.getData().getNearby().size() >= fqpfra.pageSize) {
                fqpfra.nearbyListView.setLoadMoreEnabled(true);
            } else {
                fqpfra.nearbyListView.setLoadMoreEnabled(false);
            }

            fqpfra.nearbyAdapter.notifyDataSetChanged();
            fqpfra.currentPage++;
            fqpfra.canLoadMore = true;
        } else {
            fqpfra.showError(response.getMessage());
        }
    }

}
