package com.sysanor.main.ui.rss;

import com.android.volley.Request;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.widget.RefreshListener;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelNearby;

import java.util.HashMap;

/**
 * Pull-to-refresh listener
 */
final class NearbyRefreshListener implements RefreshListener {

    private final DiscoverNearbyFragment fqpfra;

    NearbyRefreshListener(DiscoverNearbyFragment fragment) {
        this.fqpfra = fragment;
    }

    /**
     * when pulling to refresh
     */
    @Override
    public final void onRefresh() {
        fqpfra.currentPage = 1;
        fqpfra.loadingMore = false;

        LogUtil.debug("-----------getData2");
        if (fqpfra.nearbyRequest != null) {
            fqpfra.nearbyRequest.cancel();
        }
        String longitude1 = "";
        String latitude1 = "";
        if (AppEnvironment.location != null) {
            longitude1 = AppEnvironment.location.getLongitude() == 0 ? "" : String.valueOf(AppEnvironment.location.getLongitude());
            latitude1 = AppEnvironment.location.getLatitude() == 0 ? "" : String.valueOf(AppEnvironment.location.getLatitude());
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("page", fqpfra.currentPage + "");
        params.put("page_size", fqpfra.pageSize + "");

        if (!android.text.TextUtils.isEmpty(longitude1)) {
            params.put("longitude", longitude1);
        } else {
            params.put("longitude", "" + 0);
        }
        if (!android.text.TextUtils.isEmpty(latitude1)) {
            params.put("latitude", latitude1);
        } else {
            params.put("latitude", "" + 0);
        }
        fqpfra.nearbyRequest = new GsonRequest<BaseResponse<ModelNearby>>(
                Request.Method.GET,
                "http://api.app.example/v1.8/zy/search/nearby.json",
                params,
                ApiHeaders.defaultHeaders(),
                new NearbyResponseType(fqpfra).getType(),
                new NearbySuccessListener(fqpfra),
                new NearbyErrorListener(fqpfra)
        );
        if (fqpfra.currentPage == 1) {
            fqpfra.loadingMore = false;
            fqpfra.nearbyRequest.setShowLoading(true);
        } else {
            fqpfra.loadingMore = true;
        }
        VolleyQueue.add(fqpfra.nearbyRequest, fqpfra);
    }

    /**
     * when loading more
     */
    @Override
    public final void onLoadMore() {
        fqpfra.loadingMore = true;
        if (fqpfra.canLoadMore) {
            fqpfra.canLoadMore = false;
            LogUtil.debug("-----------getData2");
            if (fqpfra.nearbyRequest != null) {
                fqpfra.nearbyRequest.cancel();
            }
            String longitude1 = "";
            String latitude1 = "";
            if (AppEnvironment.location != null) {
                longitude1 = AppEnvironment.location.getLongitude() == 0 ? "" : String.valueOf(AppEnvironment.location.getLongitude());
                latitude1 = AppEnvironment.location.getLatitude() == 0 ? "" : String.valueOf(AppEnvironment.location.getLatitude());
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("page", fqpfra.currentPage + "");
            params.put("page_size", fqpfra.pageSize + "");
            if (!android.text.TextUtils.isEmpty(longitude1)) {
                params.put("longitude", longitude1);
            } else {
                params.put("longitude", "" + 0);
            }
            if (!android.text.TextUtils.isEmpty(latitude1)) {
                params.put("latitude", latitude1);
            } else {
                params.put("latitude", "" + 0);
            }
            fqpfra.nearbyRequest = new GsonRequest<BaseResponse<ModelNearby>>(
                    Request.Method.GET,
                    "http://api.app.example/v1.8/zy/search/nearby.json",
                    params,
                    ApiHeaders.defaultHeaders(),
                    new NearbyResponseType(fqpfra).getType(),
                    new NearbySuccessListener(fqpfra),
                    new NearbyErrorListener(fqpfra)
            );
            if (fqpfra.currentPage == 1) {
                fqpfra.loadingMore = false;
                fqpfra.nearbyRequest.setShowLoading(true);
            } else {
                fqpfra.loadingMore = true;
            }
            VolleyQueue.add(fqpfra.nearbyRequest, fqpfra);
        }
    }

}
