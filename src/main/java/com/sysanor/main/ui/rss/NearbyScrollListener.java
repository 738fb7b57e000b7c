/*
 * Loads the next nearby page automatically as the list is scrolled near its end. It shares the
 * fragment's paging state with NearbyRefreshListener and builds the same request, so both paths
 * pass through the one canLoadMore gate and the one cancellable nearbyRequest.
 */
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
    private final DiscoverNearbyFragment fragment;

    NearbyScrollListener(DiscoverNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when there are more than five rows and the first visible row lies within the last
        // five, where totalItemCount includes header and footer rows. With 12 rows it fires once
        // firstVisibleItem reaches 8; with five or fewer rows it never fires. The gate check
        // matters because onScroll is called repeatedly while scrolling.
        if (totalItemCount > 5 && firstVisibleItem > totalItemCount - 5 && fragment.canLoadMore) {
            fragment.loadingMore = true;
            fragment.canLoadMore = false;
            LogUtil.debug("-----------getData2");
            if (fragment.nearbyRequest != null) {
                fragment.nearbyRequest.cancel();
            }
            String longitude = "";
            String latitude = "";
            // A null location or a zero coordinate is sent as "0".
            if (AppEnvironment.location != null) {
                longitude = AppEnvironment.location.getLongitude() == 0 ? "" : String.valueOf(AppEnvironment.location.getLongitude());
                latitude = AppEnvironment.location.getLatitude() == 0 ? "" : String.valueOf(AppEnvironment.location.getLatitude());
            }

            HashMap<String, String> params = new HashMap<>();

            params.put("page", fragment.currentPage + "");
            params.put("page_size", fragment.pageSize + "");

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
            fragment.nearbyRequest = new GsonRequest<>(
                    Request.Method.GET,
                    "http://api.app.example/v1.8/zy/search/nearby.json",
                    params,
                    ApiHeaders.defaultHeaders(),
                    new NearbyResponseType(fragment).getType(),
                    new NearbySuccessListener(fragment),
                    new NearbyErrorListener(fragment)
            );
            // If no page has loaded yet, currentPage is 1, so this request replaces the list and
            // shows the loading indicator; otherwise it appends.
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
