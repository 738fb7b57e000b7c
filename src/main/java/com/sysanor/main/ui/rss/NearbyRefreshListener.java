/*
 * Issues nearby-feed page requests for the pull-to-refresh list: onRefresh always asks for page 1,
 * while onLoadMore asks for currentPage when the canLoadMore gate is open. Both cancel the
 * fragment's previous request, then build the page, size and coordinate query. Each queues a
 * GsonRequest whose results go to NearbySuccessListener or NearbyErrorListener, which advance
 * currentPage and reopen the gate.
 */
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

    private final DiscoverNearbyFragment fragment;

    NearbyRefreshListener(DiscoverNearbyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * when pulling to refresh
     */
    @Override
    public final void onRefresh() {
        // Resetting loadingMore makes the success listener clear the list before adding page 1.
        fragment.currentPage = 1;
        fragment.loadingMore = false;

        LogUtil.debug("-----------getData2");
        if (fragment.nearbyRequest != null) {
            // Cancelling the previous request keeps an older page from arriving after this one and
            // being appended.
            fragment.nearbyRequest.cancel();
        }
        String longitude = "";
        String latitude = "";
        if (AppEnvironment.location != null) {
            // A missing location or an exact zero coordinate is sent as "0" rather than "0.0". For
            // example, a longitude of 121.47 is sent as 121.47, and one of 0.0 as 0.
            longitude = AppEnvironment.location.getLongitude() == 0 ? "" : String.valueOf(AppEnvironment.location.getLongitude());
            latitude = AppEnvironment.location.getLatitude() == 0 ? "" : String.valueOf(AppEnvironment.location.getLatitude());
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("page", fragment.currentPage + "");
        // With the default pageSize, this asks for page 1 with 10 items.
        params.put("page_size", fragment.pageSize + "");

        if (!android.text.TextUtils.isEmpty(longitude)) {
            params.put("longitude", longitude);
        } else {
            params.put("longitude", "" + 0);
        }
        if (!android.text.TextUtils.isEmpty(latitude)) {
            params.put("latitude", latitude);
        } else {
            params.put("latitude", "" + 0);
        }
        fragment.nearbyRequest = new GsonRequest<BaseResponse<ModelNearby>>(
                Request.Method.GET,
                "http://api.app.example/v1.8/zy/search/nearby.json",
                params,
                ApiHeaders.defaultHeaders(),
                new NearbyResponseType(fragment).getType(),
                new NearbySuccessListener(fragment),
                new NearbyErrorListener(fragment)
        );
        // currentPage was set to 1 above, so this branch always runs here and shows the loading
        // indicator.
        if (fragment.currentPage == 1) {
            fragment.loadingMore = false;
            fragment.nearbyRequest.setShowLoading(true);
        } else {
            fragment.loadingMore = true;
        }
        VolleyQueue.add(fragment.nearbyRequest, fragment);
    }

    /**
     * when loading more
     */
    @Override
    public final void onLoadMore() {
        // loadingMore is set even when the gate is closed and no request is made.
        fragment.loadingMore = true;
        if (fragment.canLoadMore) {
            // Closing the gate blocks further load-more or scroll requests until the success or
            // error listener reopens it.
            fragment.canLoadMore = false;
            LogUtil.debug("-----------getData2");
            if (fragment.nearbyRequest != null) {
                fragment.nearbyRequest.cancel();
            }
            String longitude = "";
            String latitude = "";
            if (AppEnvironment.location != null) {
                longitude = AppEnvironment.location.getLongitude() == 0 ? "" : String.valueOf(AppEnvironment.location.getLongitude());
                latitude = AppEnvironment.location.getLatitude() == 0 ? "" : String.valueOf(AppEnvironment.location.getLatitude());
            }
            HashMap<String, String> params = new HashMap<>();
            // currentPage already points at the next page because each success increments it:
            // after page 1 loads, this requests page 2.
            params.put("page", fragment.currentPage + "");
            params.put("page_size", fragment.pageSize + "");
            if (!android.text.TextUtils.isEmpty(longitude)) {
                params.put("longitude", longitude);
            } else {
                params.put("longitude", "" + 0);
            }
            if (!android.text.TextUtils.isEmpty(latitude)) {
                params.put("latitude", latitude);
            } else {
                params.put("latitude", "" + 0);
            }
            fragment.nearbyRequest = new GsonRequest<BaseResponse<ModelNearby>>(
                    Request.Method.GET,
                    "http://api.app.example/v1.8/zy/search/nearby.json",
                    params,
                    ApiHeaders.defaultHeaders(),
                    new NearbyResponseType(fragment).getType(),
                    new NearbySuccessListener(fragment),
                    new NearbyErrorListener(fragment)
            );
            // If no page has loaded yet, currentPage is still 1, so loadingMore is reset, the
            // response replaces the list and the loading indicator is shown.
            if (fragment.currentPage == 1) {
                fragment.loadingMore = false;
                fragment.nearbyRequest.setShowLoading(true);
            } else {
                fragment.loadingMore = true;
            }
            VolleyQueue.add(fragment.nearbyRequest, fragment);
        }
    }

}
