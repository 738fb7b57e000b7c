/*
 * Handles failure of the ad request by showing the same network-instability toast. adModel stays
 * as it was, so no ad header is built.
 */
package com.sysanor.main.ui.rss;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.util.ToastUtil;

final class AdErrorListener implements Response.ErrorListener {
    final DiscoverNearbyFragment fragment;

    AdErrorListener(DiscoverNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ToastUtil.show("网络不稳定...");
    }

}
