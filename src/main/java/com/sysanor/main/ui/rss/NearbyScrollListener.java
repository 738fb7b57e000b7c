package com.sysanor.main.ui.rss;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.android.volley.Request;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;

import java.util.HashMap;

/*
 * Scroll listener for auto loading
 */
final class NearbyScrollListener implements AbsListView.OnScrollListener {
    private final DiscoverNearbyFragment fqpfra;

    NearbyScrollListener(DiscoverNearbyFragment fragment) {
        this.fqpfra = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 5 && firstVisibleItem > totalItemCount - 5 && fqpfra.canLoadMore) {
            fqpfra.loadingMore = true;
            fqpfra.canLoadMore = false;
            LogUtil.debug("-----------getData2");
            if (fqpfra.nearbyRequest != null) {
                fqpfra.nearbyRequest.cancel();
            }
            String longitude = "";
            String latitude = "";
            if (AppEnvironment.location != null) {
                longitude = AppEnvironment.location.getLongitude() == 0 ? "" : String.valueOf(AppEnvironment.location.getLongitude());
                latitude = AppEnvironment.location.getLatitude() == 0 ? "" : String.valueOf(AppEnvironment.location.getLatitude());
            }

            HashMap<String, String> params = new HashMap<>();

            params.put("page", fqpfra.currentPage + "");
            params.put("page_size", fqpfra.pageSize + "");

            if (!TextUtils.isEmpty(longitude)) {
                params.put("longitude", longitude);
            } else {
                params.put("longitude", "" + 0);
            }
            if (!TextUtils.isEmpty(latitude)) {
                params.put("latitude", latitude);
            } else {
                params.put("latitude", "" + 0);
            }
            fqpfra.nearbyRequest = new GsonRequest<>(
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
