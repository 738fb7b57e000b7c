/*
 * Handles network failure of a nearby-page request by passing null to showError, which ends the
 * indicators, shows the default message and reopens load-more.
 */
package com.sysanor.main.ui.rss;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NearbyErrorListener implements Response.ErrorListener {

    private final DiscoverNearbyFragment fragment;

    NearbyErrorListener(DiscoverNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        fragment.showError(null);
    }

}
