/*
 * Shows the network-instability toast when the user-info request fails. profileCompleted stays 0,
 * so the next onResume requests the profile again.
 */
package com.sysanor.main.ui.rss;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.util.ToastUtil;

final class UserProfileErrorListener implements Response.ErrorListener {

    final DiscoverNearbyFragment fragment;

    UserProfileErrorListener(DiscoverNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ToastUtil.show("网络不稳定...");
    }

}
